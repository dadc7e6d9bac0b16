/*
 * Builds access tickets and XML descriptors that tell a client which COS server to call, combining
 * a properties bundle with a list of extra servers stored as XML in a database page. The global
 * server comes from the bundle keys (id, URLs, keystores), while other servers are registered or
 * removed in the page named SMAEXECOS_CONFIG, cached through CacheUtil, and merged by
 * getCacheConfigs with the global entry always first. The default server name is an admin
 * property, and lookups fall back to the global id when it is missing or unregistered. Ticket
 * methods add object ids with read or modify flags taken from the caller's access mask. They then
 * encrypt with the chosen server's public key and the lazily loaded private key, or only encode
 * when no public key is found.
 */
package com.lanvebex.smaexe.plm.services;

import com.lanvebex.smaexe.security.SMAExePKIKey;
import com.lanvebex.smaexe.security.SMAExePKIKeyStore;
import com.lanvebex.smaexe.shared.ticket.SMAExeTicket;
import com.lanvebex.smaexe.shared.util.SMAExeBase64;
import com.lanvebex.smaslm.common.SMAExeCOSConfiguration;
import com.lanvebex.smaslm.common.SMAExeCOSConfigurations;
import com.lanvebex.vplm.data.service.PLMIDAnalyser;
import com.matrixone.apps.domain.DomainObject;
import com.matrixone.apps.domain.util.CacheUtil;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.domain.util.PersonUtil;
import com.matrixone.apps.domain.util.PropertyUtil;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.xml.bind.JAXBException;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import matrix.db.Access;
import matrix.db.Context;

public final class SMAExePlmServices {
    //to read default resource file values
    private static ResourceBundle sResBundle = ResourceBundle.getBundle("SMAExeConfiguration");
    /**
     * Loaded once by getEepPrivKey and kept for the life of the class; it stays null when the
     * bundle has no keystore file entry, so loading is tried again on the next call.
     */
    private static PrivateKey eepPrivKey = null;  // this we get from path provided by EEP in resource file
    /**
     * Used by the global-server branch of each ticket method and by getCacheConfigs, which
     * publishes its encoded form in the global entry.
     */
    private static PublicKey eedPubKey = null;   // this we get from path provided by EED in resource file


    private final static String READ_ACCESS = "READ";
    private final static String MODIFY_ACCESS = "MODIFY";
    /**
     * Objects of these two types always get the modify flag in tickets, whatever access was asked
     * for or is held.
     */
    private final static String RA_BO_TYPE = "Analytics Case";
    private final static String TEMPLATE_BO_TYPE = "Simulation Template";

    /**
     * Name of the page whose content holds the XML list of registered servers; it is also the
     * CacheUtil key for the parsed list.
     */
    private static final String 	COS_SERVER_PAGE_NAME		= "SMAEXECOS_CONFIG";
    /**
     * Admin property key that stores the name of the default server.
     */
    private static final String 	COS_SERVER_DEFAULT			= "SMAExe.CosServerDefault";

    /**
     * Prefix of per-id bundle keys; for example, for id eep1 the keystore file is under
     * smaexe.keystore.eep1.file and its password under smaexe.keystore.eep1.password.
     */
    private static final String 	COS_KEYSTORE_BASE			= "smaexe.keystore.";

    /**
     * Builds a single-resource ticket for the current person object; the empty server id makes the
     * three-argument form pick the default server.
     */
    public static String getTicket(Context context, String access) throws Exception {
        return getTicket(context, access, "");
    }

    /**
     * Synchronized so that concurrent first calls load the keystore only once. It needs
     * smaexe.eep.id in the bundle, because ResourceBundle.getString throws
     * MissingResourceException when a key is absent.
     */
    private synchronized static PrivateKey getEepPrivKey() {
        if (null == eepPrivKey) {

            String eepId = getEEPId();
            String keystorePathKey = COS_KEYSTORE_BASE + eepId + ".file";


            // Without a keystore file entry nothing is loaded and null is returned.
            if (sResBundle.containsKey(keystorePathKey)) {
                String keystorePath = sResBundle.getString(keystorePathKey);
                String password = getKeystorePassword(eepId);
                // The private-key password falls back to the keystore password when no separate
                // entry exists.
                String privKeypassword = getPrivKeyPassword(eepId, password);

                SMAExePKIKeyStore keyStore = new SMAExePKIKeyStore();
                keyStore.load(keystorePath, password.toCharArray());
                // The alias comes from smaexe.keystore.eep.alias, or else is the EEP id itself.
                eepPrivKey = keyStore.getPrivateKey(getEEPKeystoreAlias(), privKeypassword.toCharArray());

            }
        }

        return eepPrivKey;
    }

    /**
     * Uses the same lazy, synchronized loading as getEepPrivKey, but reads only the global
     * server's public key, so no private-key password is needed.
     */
    private synchronized static PublicKey getEedPubKey() {
        if (null == eedPubKey) {

            String eedId = getEEDId();
            String keystorePathKey = COS_KEYSTORE_BASE + eedId + ".file";


            if (sResBundle.containsKey(keystorePathKey)) {
                String keystorePath = sResBundle.getString(keystorePathKey);
                String password = getKeystorePassword(eedId);

                SMAExePKIKeyStore keyStore = new SMAExePKIKeyStore();
                keyStore.load(keystorePath, password.toCharArray());
                eedPubKey = keyStore.getPublicKey(getEEDKeystoreAlias());

            }
        }


        return eedPubKey;
    }

    /**
     * Looks up <prefix><id>.privkey.password and returns the keystore password when that key is
     * absent.
     */
    private static String getPrivKeyPassword(String id, String keystorePassword) {
        String key = COS_KEYSTORE_BASE + id + ".privkey.password";
        String returnedValue;
        if (sResBundle.containsKey(key)) {
            returnedValue = sResBundle.getString(key);
        } else {
            returnedValue = keystorePassword;  // default value if privkey.password is not set by user in resource file.
        }

        return returnedValue;
    }

    private static String getKeystorePassword(String id) {
        // For id eed1 this key is smaexe.keystore.eed1.password.
        String key = COS_KEYSTORE_BASE + id + ".password";
        String returnedValue;
        if (sResBundle.containsKey(key)) {
            returnedValue = sResBundle.getString(key);
        } else {
            returnedValue = "password";  // default value if password is not set by user in resource file.
        }
        return returnedValue;
    }

    /**
     * The alias key uses the literal eed rather than the configured id, so one alias entry serves
     * whatever id is set; when it is absent, the id itself is the alias.
     */
    private static String getEEDKeystoreAlias() {
        String key = COS_KEYSTORE_BASE + "eed" + ".alias";
        String returnedValue;
        if (sResBundle.containsKey(key)) {
            returnedValue = sResBundle.getString(key);
        } else {
            returnedValue = getEEDId();
        }

        return returnedValue;

    }

    /**
     * Resolves the EEP alias the same way: the literal eep alias key first, then the EEP id.
     */
    private static String getEEPKeystoreAlias() {
        String key = COS_KEYSTORE_BASE + "eep" + ".alias";
        String returnedValue;
        if (sResBundle.containsKey(key)) {
            returnedValue = sResBundle.getString(key);
        } else {
            returnedValue = getEEPId();
        }

        return returnedValue;

    }

    /**
     * Uses the default server, resolved by getDefaultServerName, for the four-argument form.
     */
    public static String getTicketUsingM1Ids(String[] objectIds, String[] accesses, Context context) throws Exception {
        return getTicketUsingM1Ids(objectIds, accesses, context, getDefaultServerName(context));
    }


    /**
     * Builds the ticket and wraps it, together with the list of keys, in Base64 TicketInfo XML;
     * createTicketXML returns null if no XML writer is available.
     */
    public static String getTicketWithPLMKeys(String[] objectIds, String[] accesses, Context context, String serverId) throws Exception {
        String ticket = getTicket(objectIds, accesses, context, serverId);
        return createTicketXML(ticket, objectIds);
    }


    /**
     * Reads the physicalid attribute of the object named by this id, which costs one database read
     * per call.
     */
    private static String getPhysicalIDFromM1ID(String m1id, Context context) throws Exception {
        DomainObject dObj = DomainObject.newInstance(context, m1id);
        return dObj.getInfo(context, "physicalid");
    }

    private static String getProxyServerUrl() {
        String proxyServerUrl = "";
        if (sResBundle.containsKey("smaexe.proxyserver.url")) {
            proxyServerUrl = sResBundle.getString("smaexe.proxyserver.url");
        }

        //check if proxyServerUrl ends with "/" then return as it is else append "/" like proxyServerUrl + "/"
        if (null != proxyServerUrl && proxyServerUrl.length() > 0 && !proxyServerUrl.trim().endsWith("/")) {
            proxyServerUrl = proxyServerUrl + "/";
        }
        return proxyServerUrl;
    }

    /**
     * Required bundle key; ResourceBundle.getString throws MissingResourceException when it is
     * missing, and many paths here call this method.
     */
    public static String getEEDId() {
        return sResBundle.getString("smaexe.eed.id");
    }

    private static String getEEPId() {
        return sResBundle.getString("smaexe.eep.id");
    }

    /**
     * Fixed path that getCOSUrl appends to the proxy URL to reach the REST service.
     */
    private static String getEEDWebserviceUri() {
        return "SMAExeServer-REST";
    }

    /**
     * Normalizes the direct URL key the same way getProxyServerUrl normalizes its key: empty when
     * absent, otherwise with a trailing slash.
     */
    private static String getEEDUrl() {
        String eedUrl = "";
        if (sResBundle.containsKey("smaexe.eed.url")) {
            eedUrl = sResBundle.getString("smaexe.eed.url");
        }
        if (null != eedUrl && eedUrl.length() > 0 && !eedUrl.trim().endsWith("/"))
            eedUrl = eedUrl + "/";
        return eedUrl;
    }

    /**
     * Falls back to the global id when the admin property is empty or names a server no longer in
     * the merged list, for example after removeServer.
     */
    public static String getDefaultServerName(Context context) throws FrameworkException {
        String defaultServer = PropertyUtil.getAdminProperty(context, null, null, COS_SERVER_DEFAULT);
        if (defaultServer == null || defaultServer.length() == 0
                || !getServerIds(context).contains(defaultServer)) {
            defaultServer = getEEDId();
        }
        return defaultServer;
    }

    /**
     * Only ids from getServerIds are stored. An unknown name leaves the property untouched and
     * returns the empty string.
     */
    public static String setDefaultServerName(Context context, String serverName) throws Exception {
        if (!getServerIds(context).contains(serverName)) {
            serverName = "";
        } //we are not allowing any random name
        else {
            PropertyUtil.setAdminProperty(context, null, null, COS_SERVER_DEFAULT, serverName);
        }
        return serverName;
    }

    /**
     * getEEDInfo() will provide COS server url and other information in encoded xml format needed by EED.
     *
     * @return : encoded xml containing COS server url and other information in string format.
     * @throws Exception
     */
    public static String getEEDInfo() throws Exception {
        // The bytes come from getBytes(), so the platform default charset is used before Base64
        // encoding.
        return SMAExeBase64.encode(createEEDInfo().getBytes());
    }

    /**
     * getEEDInfo(Context context) will provide COS server url and other information in encoded xml format needed by EED.
     * @param context
     * @return : encoded xml containing COS server url and other information in string format.
     * @throws Exception
     */
    public static String getEEDInfo(Context context) throws Exception {
        return SMAExeBase64.encode(getEEDInfoWithoutEncoding(context).getBytes());
    }

    /**
     * getEEDInfo(Context context, String serverName) will provide COS server url and other information in encoded xml format needed by EED.
     * If provided serverName is not found in registered server names then, it will use default information for getting EEDInfo.
     * @param context
     * @param serverName
     * @return : encoded xml containing COS server url and other information in string format.
     * @throws Exception
     */
    public static String getEEDInfo(Context context, String serverName) throws Exception {
        // An unknown name gets the bundle-only descriptor, not the default server's.
        return SMAExeBase64.encode(getEEDInfoWithoutEncoding(context, serverName).getBytes());
    }

    /**
     * getEEDInfoWithoutEncoding() will provide COS server url and other information in xml format without encoding.
     *
     * @return : xml containing COS server url and other information in string format.
     * @throws Exception
     */
    public static String getEEDInfoWithoutEncoding() throws Exception {
        return createEEDInfo();
    }

    /**
     * getEEDInfoWithoutEncoding(Context context) will provide COS server url and other information in xml format without encoding.
     * @param context
     * @return : xml containing COS server url and other information in string format.
     * @throws Exception
     */
    public static String getEEDInfoWithoutEncoding(Context context) throws Exception {
        return getEEDInfoWithoutEncoding(context, "");
    }

    /**
     * getEEDInfoWithoutEncoding(Context context, String serverName) will provide COS server url and other information in xml format without encoding.
     * If provided serverName is not found in registered server names then, it will use default information for getting EEDInfo.
     * @param context
     * @param serverName
     * @return : xml containing COS server url and other information in string format.
     * @throws Exception
     */
    public static String getEEDInfoWithoutEncoding(Context context, String serverName) throws Exception {
        // An empty name becomes the default name, which getDefaultServerName guarantees is
        // registered or is the global id.
        if (serverName == null || serverName.length() == 0) {
            serverName = getDefaultServerName(context);
        }
        // The global id is always in getServerIds, so it reaches createEEDInfo(context, id), built
        // from the merged list, rather than the bundle-only version.
        if (!getServerIds(context).contains(serverName)) {
            return createEEDInfo(); //no such server configured
        }
        return createEEDInfo(context, serverName);
    }

    public static String getCOSUrl() throws IllegalArgumentException {
        String eedUrl = getEEDUrl();
        String proxyUrl = getProxyServerUrl();
        String cosUrl = "";

        if (null != eedUrl && eedUrl.length() > 0 &&
                null != proxyUrl && proxyUrl.length() > 0) {
            throw new IllegalArgumentException("Compute Orchestration Service URL and Proxy Server URL both are not allowed in SMAExeConfiguration properties file.");
        }

        if (null != proxyUrl && proxyUrl.length() > 0) {
            //check if proxyServerUrl ends with "/" then return as it is else append "/" like proxyServerUrl + "/"
            if (!proxyUrl.trim().endsWith("/")) {
                proxyUrl = proxyUrl + "/";
            }
            cosUrl = proxyUrl + getEEDWebserviceUri();
        } else if (null != eedUrl && eedUrl.length() > 0) {
            cosUrl = eedUrl;
            if (!cosUrl.trim().endsWith("/")) {
                cosUrl = cosUrl + "/";
            }
        } else {
            throw new IllegalArgumentException("You must specify smaexe.proxyserver.url in SMAExeConfiguration properties file.");

        }
        return cosUrl;
    }

    /**
     * Describes the global server from the bundle only, and always writes isDefault as true.
     * getCOSUrl may throw if the URLs are misconfigured. The text is read from
     * SMAExeServicesUtils.getStringWriter() after close, which relies on that writer being the
     * target of the XML writer returned just before.
     */
    private static String createEEDInfo() throws Exception {
        XMLStreamWriter writer = SMAExeServicesUtils.getXMLWriter();
        if (writer != null) {
            writer.writeStartElement("EEDInfo");
            writer.writeAttribute("eedID", getEEDId());
            writer.writeAttribute("proxyserver", getProxyServerUrl());
            writer.writeAttribute("eedWsURI", getEEDWebserviceUri());
            writer.writeAttribute("eedWsURL", getCOSUrl());
            writer.writeAttribute("eedURI", "");
            writer.writeAttribute("serverPropId", "");
            writer.writeAttribute("isDefault", "true");
            writer.writeEndElement();
            writer.close();
        }
        return SMAExeServicesUtils.getStringWriter().toString();
    }

    /**
     * Describes one entry of the merged list; getServerConfig returns the first, global entry for
     * unknown ids. Unlike the bundle version, it writes no serverPropId attribute and takes
     * isDefault from the entry.
     */
    private static String createEEDInfo(Context context, String serverId) throws Exception {
        SMAExeCOSConfiguration config = getServerConfig(context, serverId);
        XMLStreamWriter writer = SMAExeServicesUtils.getXMLWriter();
        if (writer != null) {
            writer.writeStartElement("EEDInfo");
            writer.writeAttribute("eedID", config.getId());
            writer.writeAttribute("proxyserver", config.getProxyServerUrl());
            writer.writeAttribute("eedWsURI", config.getEedwsUri());
            writer.writeAttribute("eedWsURL", config.getFullCosUrl());
            writer.writeAttribute("eedURI", "");
            writer.writeAttribute("isDefault", Boolean.toString(config.getIsDefault()));
            writer.writeEndElement();
            writer.close();
        }
        return SMAExeServicesUtils.getStringWriter().toString();
    }


    /**
     * Each id goes into a PLMKey element, written as its physical id when PLMIDAnalyser finds one,
     * and the ticket follows. For ids a and b it writes TicketInfo containing PLMKey a, PLMKey b,
     * then Ticket, and the whole document is Base64 encoded.
     */
    private static String createTicketXML(String ticket, String[] objectIds) throws Exception {
        XMLStreamWriter writer = SMAExeServicesUtils.getXMLWriter();
        if (writer != null) {
            writer.writeStartElement("TicketInfo");
            for (String id : objectIds) {
                writer.writeStartElement("PLMKey");
                String physicalId = PLMIDAnalyser.getPhysicalID(id);
                writer.writeCharacters(null != physicalId ? physicalId : id); // a key with no physical id is one, as in getTicket
                writer.writeEndElement();
            }
            writer.writeStartElement("Ticket");
            writer.writeCharacters(ticket);
            writer.writeEndElement();
            writer.writeEndElement();
            writer.close();
            return SMAExeBase64.encode(SMAExeServicesUtils.getStringWriter().toString().getBytes());
        }
        return null;
    }

    /**
     * Parses the XML and forces the fields that only the bundle entry sets. It then replaces any
     * stored entry with the same id and writes both the page and the cache. The global id is
     * refused because that entry is rebuilt from the bundle on every read.
     */
    public static void registerServer(Context context, String configuration) throws UnsupportedEncodingException, JAXBException, XMLStreamException, FrameworkException {
        SMAExeCOSConfiguration newConfiguration = SMAExeCOSConfiguration.fromXML(configuration);
        if (getEEDId().equals(newConfiguration.getId())) {
            throw new IllegalArgumentException("You cannot register the global server.  It is registered from the properties file");
        }
        newConfiguration.setFullCosUrl(newConfiguration.getCosUrl()); //since it is not in the Properties file, the URL is full
        newConfiguration.setIsdefault(false);
        newConfiguration.setEedUri(""); //not in properties file. something we need to get
        // Reads the page directly, creating it if missing, rather than using the cache, so the
        // update starts from the stored content.
        SMAExeCOSConfigurations configurations = SMAExeCOSConfigurations.fromXml(getPageContent(context, true));
        // Removing every match before adding keeps ids unique within the page.
        for (Iterator<SMAExeCOSConfiguration> i = configurations.iterator(); i.hasNext(); ) {
            SMAExeCOSConfiguration oldConfiguration = i.next();
            if (newConfiguration.getId().equals(oldConfiguration.getId())) {
                i.remove();
            }
        }
        configurations.getConfigurations().add(newConfiguration);

        // The page is written before the cache, so a failed command leaves the cached list
        // unchanged.
        MqlUtil.mqlCommand(context, "modify page $1  content $2", true, new String[]{COS_SERVER_PAGE_NAME,  configurations.toString()});
        // The cache holds the page list without the global entry; getCacheConfigs adds that entry
        // on each read.
        CacheUtil.setCacheObject(context, COS_SERVER_PAGE_NAME, configurations);
    }

    /**
     * Returns the ids of the merged list in order, global id first; checked exceptions from
     * loading are rethrown as IllegalStateException.
     */
    public static List<String> getServerIds(Context context) {
        List<String> names = new ArrayList<String>();
        try {
            for (Iterator<SMAExeCOSConfiguration> i = getCacheConfigs(context).iterator(); i.hasNext(); ) {
                SMAExeCOSConfiguration configuration = i.next();
                names.add(configuration.getId());

            }
        } catch (FrameworkException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
        return names;
    }

    /**
     * Returns the removed name, or the empty string when no stored entry had it; the page and
     * cache are rewritten only in the first case. The default-server admin property is not changed
     * here.
     */
    public static String removeServer(Context context, String serverName) throws FrameworkException, UnsupportedEncodingException, JAXBException, XMLStreamException {
        if (getEEDId().equals(serverName)) {
            throw new IllegalArgumentException("You cannot remove the global server.");
        }
        SMAExeCOSConfigurations configurations = SMAExeCOSConfigurations.fromXml(getPageContent(context, true));
        boolean somethingRemoved = false;
        for (Iterator<SMAExeCOSConfiguration> i = configurations.iterator(); i.hasNext(); ) {
            SMAExeCOSConfiguration oldConfiguration = i.next();
            if (serverName.equals(oldConfiguration.getId())) {
                i.remove();
                somethingRemoved = true;
            }
        }
        if (somethingRemoved) {
            MqlUtil.mqlCommand(context, "modify page $1  content $2", true, new String[]{COS_SERVER_PAGE_NAME,  configurations.toString()});
            CacheUtil.setCacheObject(context, COS_SERVER_PAGE_NAME, configurations);
            return serverName;
        }
        return "";
    }
    /**
     * The parsed page list is cached under the page name. Each call builds a new list that starts
     * with a fresh global entry from the bundle, followed by the cached entries in page order. The
     * cached entry objects themselves are added, not copies, so setting isDefault below changes
     * them in the cache too.
     */
    public static SMAExeCOSConfigurations getCacheConfigs(Context context) throws FrameworkException, UnsupportedEncodingException, JAXBException, XMLStreamException {
        SMAExeCOSConfigurations configurations = (SMAExeCOSConfigurations) CacheUtil.getCacheObject(context, COS_SERVER_PAGE_NAME);
        if (configurations == null) {
            // With canCreate false, a missing page yields an empty list and nothing is written to
            // the database.
            configurations = SMAExeCOSConfigurations.fromXml(getPageContent(context, false));
            CacheUtil.setCacheObject(context, COS_SERVER_PAGE_NAME, configurations);

        }
        //the EED config is not saved in the page; it is built from the properties file and put first.
        SMAExeCOSConfigurations returnConfigs = new SMAExeCOSConfigurations();
        List<SMAExeCOSConfiguration> newConfigs = returnConfigs.getConfigurations();
        SMAExeCOSConfiguration saxeConfig = new SMAExeCOSConfiguration();
        saxeConfig.setEedUrl(getEEDUrl());
        saxeConfig.setEedwsUri(getEEDWebserviceUri());
        saxeConfig.setId(getEEDId());
        saxeConfig.setEedUri(""); //not in properties file. something we need to get
        saxeConfig.setServerPropId(""); // only for other registered CosServer
        saxeConfig.setProxyServerUrl(getProxyServerUrl());
        // The global entry carries the encoded public key only when a keystore is configured;
        // other entries keep whatever key is stored in their XML.
        PublicKey eedPubKey = getEedPubKey();
        if(null != eedPubKey) {
            String encodedKey = SMAExePKIKey.encodePublicKey(eedPubKey);
            if(encodedKey != null && encodedKey.length() > 0) {
                saxeConfig.setEedPublicKey(encodedKey);
            }
        }
        String defaultName = PropertyUtil.getAdminProperty(context, null, null, COS_SERVER_DEFAULT);
        boolean defaultFound = false;
        if (getEEDId().equals(defaultName)) {
            saxeConfig.setIsdefault(true);
            defaultFound = true;
        } else {
            saxeConfig.setIsdefault(false);
        }
        // getCOSUrl throws when both or neither bundle URLs are set, so such a configuration makes
        // every call to this method fail.
        saxeConfig.setFullCosUrl(getCOSUrl());
        newConfigs.add(saxeConfig);
        // For example, default name s2 with page entries s1 and s2 gives the flags false, false,
        // true for global, s1 and s2.
        for (Iterator<SMAExeCOSConfiguration> i = configurations.iterator(); i.hasNext(); ) {
            SMAExeCOSConfiguration additionalConfig = i.next();
            if (additionalConfig.getId().equals(defaultName)) {
                additionalConfig.setIsdefault(true);
                defaultFound = true;
            } else {
                additionalConfig.setIsdefault(false);
            }
            newConfigs.add(additionalConfig);
        }
        // With no match, for example when the property is empty or names a removed server, the
        // global entry at index 0 becomes the default.
        if (!defaultFound) {
            returnConfigs.getConfigurations().get(0).setIsdefault(true);
        }
        return returnConfigs;
    }
    /**
     * Uses list page to test whether the page exists. When it is absent, the empty list's XML is
     * returned without a write if canCreate is false, or first stored as a new page if it is true.
     * The content is then printed back from the database.
     */
    private static String getPageContent(Context context, boolean canCreate) throws FrameworkException {
        String command = "list page $1 ";
        String configurationsString = MqlUtil.mqlCommand(context, command, true, new String[]{COS_SERVER_PAGE_NAME});
        if (configurationsString == null || configurationsString.length() == 0) {
            SMAExeCOSConfigurations configurations = new SMAExeCOSConfigurations();
            configurationsString = configurations.toString();
            if (!canCreate) {
                return configurationsString; //empty
            }
            MqlUtil.mqlCommand(context, "add page $1  content $2", true, new String[]{COS_SERVER_PAGE_NAME,  configurationsString});
        }
        command = "print page $1 select $2 dump";
        configurationsString = MqlUtil.mqlCommand(context, command, true, new String[]{COS_SERVER_PAGE_NAME, "content"});
        return configurationsString;
    }
    /**
     * Empty and unknown names both return the first entry, which is always the global one, so this
     * never returns null.
     */
    public static SMAExeCOSConfiguration getServerConfig(Context context, String serverName) {
        try {
            SMAExeCOSConfigurations configurations = getCacheConfigs(context);
            if (null == serverName || serverName.length() == 0) {
                return configurations.getConfigurations().get(0);
            }
            for (Iterator<SMAExeCOSConfiguration> i = configurations.iterator(); i.hasNext(); ) {
                SMAExeCOSConfiguration configuration = i.next();
                if (serverName.equals(configuration.getId())) {
                    return configuration;
                }
            }
            return configurations.getConfigurations().get(0);
        } catch (FrameworkException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (JAXBException e) {
            throw new IllegalStateException(e);
        } catch (XMLStreamException e) {
            throw new IllegalStateException(e);
        }
    }
    /**
     * Returns the full URL of the named server, or of the global entry for unknown ids.
     */
    public static String
    getCOSUrl(Context context, String id) throws Exception {
        SMAExeCOSConfiguration config = getServerConfig(context, id);
        return config.getFullCosUrl();
    }

    /**
     * Uses the bundle-only URL whenever the default property is empty, equals the global id, or is
     * not registered. Only a registered other server is read through the merged list.
     */
    public static String getCOSUrl(Context context) throws Exception {
        String defaultName = PropertyUtil.getAdminProperty(context, null, null, COS_SERVER_DEFAULT);
        if (defaultName == null || defaultName.length() == 0) {
            return getCOSUrl();
        } else if (defaultName.equals(getEEDId())) {
            return getCOSUrl();
        }
        List<String> names = getServerIds(context);
        if (!names.contains(defaultName)) {
            return getCOSUrl();
        }
        return getCOSUrl(context, defaultName);

    }

    /**
     * Builds new reduced objects holding only the id, the full URL in the eedUrl field, and the
     * default flag. The flag updates here therefore leave the cached entries untouched, and the
     * default rule matches getCacheConfigs.
     */
    public static SMAExeCOSConfigurations
    getCOSUrls(Context context) throws Exception {
        SMAExeCOSConfigurations results = new SMAExeCOSConfigurations();

        final Collection<SMAExeCOSConfiguration> configs = results.getConfigurations();
        boolean defaultFound = false;
        Iterator<SMAExeCOSConfiguration>iterator = getCacheConfigs(context).iterator();
        String defaultName = PropertyUtil.getAdminProperty(context, null, null, COS_SERVER_DEFAULT);
        while (iterator.hasNext()) {
            SMAExeCOSConfiguration saxeCOSConfiguration = iterator.next();
            final SMAExeCOSConfiguration one = new SMAExeCOSConfiguration();
            String name = saxeCOSConfiguration.getId();
            one.setId(name);
            one.setEedUrl(saxeCOSConfiguration.getFullCosUrl());
            configs.add(one);
            if (name.equals(defaultName)) {
                one.setIsdefault(true);
                defaultFound = true;
            } else {
                one.setIsdefault(false);
            }
        }
        if (!defaultFound) {
            results.getConfigurations().get(0).setIsdefault(true);
        }
        return results;
    }

    /**
     * The arrays are paired by index, for example ids {a, b} with accesses {MODIFY, READ}. For
     * each id, the physical id from PLMIDAnalyser is used when found, else the id itself, and the
     * object's type and access mask decide the flag added to the ticket.
     */
    public static String getTicket(String[] objectIds, String[] accesses, Context context, String serverId) throws Exception {
        SMAExeTicket ticket = null;
        if (objectIds.length != accesses.length)
            throw new Exception("Invalid array length of PLM object ids and PLM object access provided.");

        if (serverId == null || serverId.length() == 0) {
            serverId = getDefaultServerName(context);
        }

        // The server id written into the ticket is the entry's serverPropId when set, else the
        // given id; the key lookup below still uses the given id.
        ticket = new SMAExeTicket(getEEPId(), getRealServerId(context, serverId), context.getTenant(), context.getUser());

        for (int i = 0; i < objectIds.length; i++) {
            String plmId = objectIds[i];
            String physicalId = PLMIDAnalyser.getPhysicalID(plmId);
            DomainObject dObj = null;
            if (null == physicalId) {
                physicalId = plmId;
                dObj = DomainObject.newInstance(context, physicalId);
            } else {
                dObj = DomainObject.newInstance(context, physicalId);
            }
            // The access mask is the current user's access on this object.
            Access access = dObj.getAccessMask(context);

            String type = dObj.getInfo(context, "type");
            // Analytics Case and Simulation Template objects always get the modify flag. Others
            // get it only when MODIFY was requested, matched case-insensitively, and the user has
            // modify access.
            if (type.equals(RA_BO_TYPE) || type.equals(TEMPLATE_BO_TYPE)) {
                ticket.addResource(physicalId, true);
            } else {
                if (accesses[i].equalsIgnoreCase(MODIFY_ACCESS)) {
                    if (access.hasModifyAccess()) {
                        ticket.addResource(physicalId, true);
                    } else {
                        ticket.addResource(physicalId, false);
                    }
                } else {
                    ticket.addResource(physicalId, false);
                }
            }
        }

        String encodedTicket = null;
        PublicKey pubKey = null;
        // The global server uses the keystore key, and other servers use the Base64 key text
        // stored in their entry. Without a key, the ticket is only encoded, not encrypted.
        if (null == serverId || serverId.length() == 0 || getEEDId().equals(serverId))
            pubKey = getEedPubKey();
        else pubKey = getEedPubKey(context, serverId);

        if (null != pubKey) {
            // Encryption also takes the EEP private key, loaded lazily from its keystore.
            encodedTicket = SMAExeTicket.encrypt(ticket, pubKey, getEepPrivKey());
        } else {
            encodedTicket = SMAExeTicket.encode(ticket);
        }

        return encodedTicket;
    }

    /**
     * Builds a ticket for the current user's person object; a null or empty access means READ.
     */
    public static String getTicket(Context context, String access, String serverId) throws Exception {
        SMAExeTicket ticket = null;

        if(serverId == null || serverId.length() == 0) {
            serverId = getDefaultServerName(context);
        }

        ticket = new SMAExeTicket(getEEPId(), getRealServerId(context, serverId), context.getTenant(), context.getUser());

        String personId = PersonUtil.getPersonObjectID(context);
        DomainObject dObj = DomainObject.newInstance(context, personId);

        Access accessObject = dObj.getAccessMask(context);

        access = (access == null || access.length() == 0 ? READ_ACCESS : access);
        // The resource added is the id reported by the domain object, not the string returned by
        // PersonUtil.
        personId = dObj.getObjectId(context);
        if (access.equalsIgnoreCase(MODIFY_ACCESS)) {
            if (accessObject.hasModifyAccess()) {
                ticket.addResource(personId, true);
            } else {
                ticket.addResource(personId, false);
            }
        } else {
            ticket.addResource(personId, false);
        }

        String encodedTicket = null;
        PublicKey pubKey = null;
        // serverId was defaulted above, so it is non-empty at this point.
        if (getEEDId().equals(serverId))
            pubKey = getEedPubKey();
        else pubKey = getEedPubKey(context, serverId);

        if (null != pubKey) {
            encodedTicket = SMAExeTicket.encrypt(ticket, pubKey, getEepPrivKey());
        } else {
            encodedTicket = SMAExeTicket.encode(ticket);
        }
        return encodedTicket;

    }

    /**
     * Follows the same flow as the array form of getTicket, but ids are taken as given. Each id is
     * added twice, once as its physicalid attribute and once as is, both with the same flag, so
     * two ids give four resources.
     */
    public static String getTicketUsingM1Ids(String[] objectIds, String[] accesses, Context context, String serverId) throws Exception {
        String encodedTicket = null;
        if(serverId == null || serverId.isEmpty()){
            serverId = getDefaultServerName(context);
        }
        if (objectIds.length != accesses.length) {
            throw new Exception("Invalid array length of PLM object ids and PLM object access provided.");
        }

        SMAExeTicket ticket = new SMAExeTicket(getEEPId(), getRealServerId(context, serverId), context.getTenant(), context.getUser());

        for (int i = 0; i < objectIds.length; i++) {
            String m1id = objectIds[i];
            DomainObject dObj = DomainObject.newInstance(context, m1id);
            Access access = dObj.getAccessMask(context);
            // This is a second object read per id, in addition to the type lookup.
            String phyId = getPhysicalIDFromM1ID(m1id, context);

            String type = dObj.getInfo(context, "type");

            if (type.equals(RA_BO_TYPE) || type.equals(TEMPLATE_BO_TYPE)) {
                ticket.addResource(phyId, true);
                ticket.addResource(m1id, true);
            } else {
                if (accesses[i].equalsIgnoreCase(MODIFY_ACCESS)) {
                    if (access.hasModifyAccess()) {
                        ticket.addResource(phyId, true);
                        ticket.addResource(m1id, true);
                    } else {
                        ticket.addResource(phyId, false);
                        ticket.addResource(m1id, false);
                    }
                } else {
                    ticket.addResource(phyId, false);
                    ticket.addResource(m1id, false);
                }
            }
        }

        PublicKey pubKey = null;
        if (getEEDId().equals(serverId))
            pubKey = getEedPubKey();
        else pubKey = getEedPubKey(context, serverId);

        if (null != pubKey) {
            encodedTicket = SMAExeTicket.encrypt(ticket, pubKey, getEepPrivKey());
        } else {
            encodedTicket = SMAExeTicket.encode(ticket);
        }

        return encodedTicket;

    }


    /**
     * Looks up the person object of the context user and returns its id as reported by the domain
     * object.
     */
    public static String getDomainObjectIdByPerson(Context context) throws Exception {
        String personId = PersonUtil.getPersonObjectID(context);
        DomainObject dObj = DomainObject.newInstance(context, personId);
        return dObj.getObjectId(context);
    }

    /**
     * Returns null when the entry has no stored key. Unknown names resolve to the global entry,
     * whose key is the keystore one when configured.
     */
    private static PublicKey getEedPubKey(Context context, String serverName) {
        PublicKey returnedKey = null;
        SMAExeCOSConfiguration config = getServerConfig(context, serverName);
        if(config.getEedPublicKey() != null && config.getEedPublicKey().length() > 0) {
            returnedKey = SMAExePKIKey.decodePublicKey(config.getEedPublicKey());
        }
        return returnedKey;
    }


    /**
     * Unknown ids resolve to the global entry, whose serverPropId is empty, so the given id is
     * returned unchanged.
     */
    private static String getRealServerId(Context context, String serverId) {
        SMAExeCOSConfiguration config = getServerConfig(context, serverId);
        if(config.getServerPropId() != null && !config.getServerPropId().isEmpty()) {
                //return serverPropId only if you have this one registered, otherwise, returns serverId
            return config.getServerPropId();
        }

        return serverId;
    }
}
