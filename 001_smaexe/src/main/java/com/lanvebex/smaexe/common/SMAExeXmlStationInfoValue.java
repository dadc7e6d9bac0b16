package com.lanvebex.smaexe.common;

import com.lanvebex.smaexe.jaxb.SMAExeTimeConverter;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Value class holding station details, serialized to and from XML. The
 * GeneralInfo subelement holds the host details such as computer and operating
 * system information.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "Station")
public class SMAExeXmlStationInfoValue implements Serializable {
	/**
	 * JAXB needs this no-argument constructor to unmarshal. It sets no fields, so generalInfo
	 * stays null until getGeneralInfo() creates it.
	 */
	public SMAExeXmlStationInfoValue() {
	}

	/**
	 * othersAffinity is passed as "", and GeneralInfo keeps only non-empty strings, so it stays
	 * null here. Use processOtherAffin to set it. useCount and concurrency go through the
	 * GeneralInfo range rules.
	 */
	public SMAExeXmlStationInfoValue(String name, String description, String status, String group, String hostIP,
			String hostDNS, String domain, String drmMode, String logLevel, int useCount, int concurrency,
			String disableRunAs, String users, String installDir, String tempDir, String stageDir, String workDir,
			String configDir, String os, String osName, String osVersion, String osArch) {
		this.name = name;
		this.description = description;
		this.status = status;
		this.group = group;
		this.generalInfo = new GeneralInfo(hostIP, hostDNS, domain, drmMode, logLevel, useCount, concurrency,
				disableRunAs, users, "", installDir, tempDir, stageDir, workDir, configDir, os, osName, osVersion,
				osArch);
	}

	/**
	 * Splits on single spaces, drops every token that contains "APPLVER_" anywhere, and rejoins
	 * the rest with one space. For example, "A APPLVER_x B" becomes "A B". Repeated spaces produce
	 * empty tokens that are kept, so "A  B" comes back unchanged. If the input is null or empty,
	 * or every token is dropped, the existing othersAffinity is left as it was, not cleared.
	 */
	public void processOtherAffin(String affin) {
		StringBuilder sb = null;
		if (null != affin && !affin.isEmpty()) {
			String[] arr = affin.split(" ");
			for (int i = 0; i < arr.length; i++) {
				String str = arr[i];
				if (!str.contains("APPLVER_")) {
					if (null == sb) {
						sb = new StringBuilder();
					} else {
						sb.append(" ");
					}
					sb.append(str);
				}
			}
		}
		// This creates GeneralInfo even when nothing gets set, so an empty GeneralInfo element
		// will then be marshaled.
		GeneralInfo ginfo = getGeneralInfo();
		if (null != sb) {
			ginfo.setOthersAffinity(sb.toString());
		}
	}

	/**
	 * Container for the GeneralInfo element.
	 */
	@XmlElement(name = "GeneralInfo", required = true)
	private GeneralInfo generalInfo;

	/**
	 * Created lazily, so this never returns null. Even a plain read leaves a GeneralInfo in place
	 * that will be written on marshal.
	 */
	public GeneralInfo getGeneralInfo() {
		if (generalInfo == null) {
			generalInfo = new GeneralInfo();
		}
		return generalInfo;
	}

	/**
	 * With create false this has no side effect and may return null.
	 */
	public GeneralInfo getGeneralInfo(boolean create) {
		if (create) {
			return getGeneralInfo();
		}
		return generalInfo;
	}

	public void setGeneralInfo(GeneralInfo genInfo) {
		this.generalInfo = genInfo;
	}

	/**
	 * Container for the ApplicationList element.
	 */
	@XmlElementWrapper(name = "ApplicationList")
	@XmlElement(name = "Application")
	private Collection<Application> applicationList;

	/**
	 * Container for the SharedFSList element.
	 */
	@XmlElementWrapper(name = "SharedFSList")
	@XmlElement(name = "SharedFS")
	private Collection<SharedFS> sharedFSList;

	/**
	 * Container for the PropertyList element.
	 */
	@XmlElementWrapper(name = "PropertyList")
	@XmlElement(name = "Property")
	private Collection<Property> propertyList;

	/**
	 * Attribute for the name.
	 */
	@XmlAttribute(name = "name")
	private String name;

	/**
	 * Attribute for the description of the station.
	 */
	@XmlAttribute(name = "description")
	private String description;

	/**
	 * Attribute for the status of the station.
	 */
	@XmlAttribute(name = "status")
	private String status;

	/**
	 * Attribute for the group that the station belongs to.
	 */
	@XmlAttribute(name = "group")
	private String group;

	/**
	 * Attribute for the source which created this station.
	 */
	@XmlAttribute(name = "source")
	private String source;

	/**
	 * The last time that this station was started.
	 */
	@XmlJavaTypeAdapter(SMAExeTimeConverter.class)
	@XmlElement(name = "started")
	private Date started;

	/**
	 * The last time that this station was stopped.
	 */
	@XmlJavaTypeAdapter(SMAExeTimeConverter.class)
	@XmlElement(name = "stopped")
	private Date stopped;

	/**
	 * Gets the name of the station.
	 *
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name for the station.
	 *
	 * @param value name
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * Gets the description of the station.
	 *
	 * @return description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description of the station.
	 *
	 * @param value description to set
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	/**
	 * Gets the status field in this object.
	 *
	 * @return the value of the status field of this object.
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the status for this station.
	 *
	 * @param value status for this station
	 */
	public void setStatus(String value) {
		this.status = value;
	}

	/**
	 * Gets the group field in this object.
	 *
	 * @return the value of the group field of this object.
	 */
	public String getGroup() {
		return group;
	}

	/**
	 * Sets the group for this station.
	 *
	 * @param value group for this station.
	 */
	public void setGroup(String value) {
		this.group = value;
	}

	/**
	 * @return the source of this node
	 */
	public String getSource() {
		return source;
	}

	/**
	 * @param source for the node
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * @return time when this station was started last
	 */
	public Date getStarted() {
		return started;
	}

	/**
	 * @param started time when this station was started last
	 */
	public void setStarted(Date started) {
		this.started = started;
	}

	/**
	 * @return time when this station was stopped last
	 */
	public Date getStopped() {
		return stopped;
	}

	/**
	 * @param stopped time when this station was stopped last
	 */
	public void setStopped(Date stopped) {
		this.stopped = stopped;
	}

	/**
	 * Applications are ISMAExeApplication objects.
	 *
	 * @return a collection of ISMAExeApplication.
	 */
	public Collection<Application> getApplications() {
		return this.applicationList;
	}

	/**
	 * Adds an application info to this value.
	 *
	 * @param name
	 * @param appVersion
	 * @param path       optional
	 * @param workDir    optional
	 * @throws IllegalArgumentException if name is missing from argument
	 */
	public void addApplication(String name, String appVersion, String path, String workDir)
			throws IllegalArgumentException {
		// Only the name is required; a blank or all-whitespace name is rejected before anything is
		// stored.
		if (null == name || name.trim().isEmpty()) {
			throw new IllegalArgumentException("Null or empty name or path for an application.");
		}
		if (appVersion == null) {
			appVersion = "";
		}
		// "@SPC@" is turned into a space in name and version before the duplicate check, so
		// encoded and plain forms match the same entry.
		String spc = "@SPC@";
		name = name.replaceAll(spc, " ");
		appVersion = appVersion.replaceAll(spc, " ");

		// Empty path and workDir become null, so the fill-in below treats them as missing and new
		// entries store null.
		if (path != null && path.isEmpty()) {
			path = null;
		}
		if (workDir != null && workDir.isEmpty()) {
			workDir = null;
		}

		// See if this has already been registered
		if (this.applicationList == null) {
			this.applicationList = new ArrayList<Application>();
		} else {
			// see if it exists and fill in its missing path and working directory
			for (Application app : this.applicationList) {
				// Entries are matched by exact name and version. A match never overwrites existing
				// values: it only fills a null path or working directory, and no second entry is
				// added.
				if (name.equals(app.getName()) && appVersion.equals(app.getVersion())) {
					if (path != null && app.getExecPath() == null) {
						app.setExecPath(path);
					}
					if (workDir != null && app.getWorkingDirectory() == null) {
						app.setWorkingDirectory(workDir);
					}
					return;
				}
			}
		}

		Application item = new Application(name, appVersion, path, workDir);
		this.applicationList.add(item);
	}

	/**
	 * Removes all the registered applications.
	 */
	public void clearApplications() {
		// Resets to null rather than an empty list, so getApplications() returns null afterwards
		// and the next add starts a new list.
		this.applicationList = null;
	}

	/**
	 * Gets a collection of SharedFS objects.
	 *
	 * @return a collection of SharedFS.
	 */
	public Collection<SharedFS> getSharedFS() {
		// Returns null until the first addSharedFS call, or after clearSharedFS.
		return sharedFSList;
	}

	/**
	 * Adds a shared file system info entry.
	 *
	 * @param name
	 * @param path
	 * @param description description is optional
	 */
	public void addSharedFS(String name, String path, String description) {
		if (this.sharedFSList == null) {
			this.sharedFSList = new ArrayList<SharedFS>();
		}
		// There is no duplicate check. The SharedFS constructor throws on a blank name or path,
		// but by then the list may already have been created, empty.
		this.sharedFSList.add(new SharedFS(name, path, description));
	}

	/**
	 * Remove all the shared file systems.
	 */
	public void clearSharedFS() {
		this.sharedFSList = null;
	}

	/**
	 * Gets a collection of Property objects.
	 *
	 * @return a collection of Property.
	 */
	public Collection<Property> getProperties() {
		return propertyList;
	}

	/**
	 * Gets the properties of this station as a map.
	 *
	 * @return map of property name, property value keys
	 */
	public Map<String, String> getPropertiesMap() {
		// Always returns a new map, empty when there are no properties. If names repeat, the later
		// entry in list order wins.
		Map<String, String> map = new HashMap<String, String>();
		if (propertyList != null && !propertyList.isEmpty()) {
			for (Property prop : propertyList) {
				map.put(prop.name, prop.value);
			}
		}
		return map;
	}

	/**
	 * Adds a property to this station.
	 *
	 * @param name  of property
	 * @param value of property
	 */
	public void addProperty(String name, String value) {
		if (this.propertyList == null) {
			this.propertyList = new ArrayList<Property>();
		}
		// Duplicate names are kept in the list. getPropertiesMap then reports only the last one.
		// The constructor rejects a null or blank name and a null value.
		this.propertyList.add(new Property(name, value));
	}

	/**
	 * Remove properties associated with this instance.
	 */
	public void clearProperties() {
		this.propertyList = null;
	}

	/**
	 * Converts the xml to a POJO of this class.
	 *
	 * @param sXML to turn to class instance
	 * @return class instance from the string, or an empty instance for a null or
	 *         empty string
	 * @throws JAXBException
	 * @throws XMLStreamException
	 */
	public static SMAExeXmlStationInfoValue fromXML(String sXML) throws JAXBException, XMLStreamException {
		// A null or empty string yields an empty instance rather than an error. A new JAXBContext
		// is built on every call.
		SMAExeXmlStationInfoValue ret = null;
		if (null != sXML && 0 != sXML.length()) {
			JAXBContext jc = JAXBContext.newInstance(SMAExeXmlStationInfoValue.class, Application.class,
					SharedFS.class, Property.class, GeneralInfo.class);
			Unmarshaller u = jc.createUnmarshaller();
			XMLStreamReader streamReader = SMAExeXmlUtil2.getXMLStreamReader(sXML);
			ret = (SMAExeXmlStationInfoValue) u.unmarshal(streamReader);
		} else {
			ret = new SMAExeXmlStationInfoValue();
		}
		return ret;
	}

	/**
	 * Returns an XML representation of this serializable value object.
	 *
	 * @param bWithHeader true to prepend the xml header declaration
	 * @param bFormatted  true to format the output of this marshaling
	 * @return the XML representation of this serializable content
	 */
	public String toXml(boolean bWithHeader, boolean bFormatted) {
		// Building and marshaling happen on every call. A JAXBException is rethrown as an
		// unchecked Error, so callers cannot catch it as a checked exception.
		StringWriter sw = new StringWriter();
		try {
			JAXBContext jc = JAXBContext.newInstance(SMAExeXmlStationInfoValue.class, Application.class,
					SharedFS.class, Property.class, GeneralInfo.class);
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, bFormatted);
			// With a fragment the marshaler leaves out the XML declaration, so false for
			// bWithHeader gives output that can be embedded in larger XML.
			m.setProperty(Marshaller.JAXB_FRAGMENT, !bWithHeader);
			m.marshal(this, sw);
		} catch (JAXBException jbe) {
			throw new Error(jbe);
		}
		return sw.toString();
	}

	@Override
	public String toString() {
		// Marshals the whole object each time, so it can be costly and can throw Error.
		return toXml(false, true);
	}

	/**
	 * No validation happens here. Unmarshaled entries come through the no-argument constructor, so
	 * any attribute may be null.
	 */
	@XmlAccessorType(XmlAccessType.NONE)
	public static class Application implements ISMAExeApplication, Serializable {

		public Application() {
		}

		public Application(String name, String version, String execPath, String wkdir) {
			this.name = name;
			this.version = version;
			this.execPath = execPath;
			this.workingDirectory = wkdir;
		}

		/**
		 * Gets the name field for this object
		 *
		 * @return the value of the name field of this object
		 */
		@Override
		public String getName() {
			return name;
		}

		/**
		 * Sets the name field for this object
		 *
		 * @param value name for this object
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Gets the version field for this object. The version is the version of the
		 * application.
		 *
		 * @return the value of the version field of this object
		 */
		@Override
		public String getVersion() {
			return version;
		}

		/**
		 * Sets the version field for this object
		 *
		 * @param value version for this object
		 */
		public void setVersion(String value) {
			this.version = value;
		}

		/**
		 * Gets the execPath field in this object. This is the path to the executable of
		 * the application.
		 *
		 * @return the value of the execPath field of this object
		 */
		@Override
		public String getExecPath() {
			return execPath;
		}

		/**
		 * Sets the path to executable for this application
		 *
		 * @param value path to executable for this application
		 */
		public void setExecPath(String value) {
			this.execPath = value;
		}

		/**
		 * Gets the working folder of this application.
		 *
		 * @return workingDirectory
		 */
		@Override
		public String getWorkingDirectory() {
			return workingDirectory;
		}

		/**
		 * Sets the working folder for this application.
		 *
		 * @param workingDirectory to set
		 */
		public void setWorkingDirectory(String workingDirectory) {
			this.workingDirectory = workingDirectory;
		}

		@XmlAttribute(name = "Name")
		protected String name;
		@XmlAttribute(name = "Version")
		protected String version;
		@XmlAttribute(name = "ExecPath")
		protected String execPath;
		@XmlAttribute(name = "WorkingDirectory")
		protected String workingDirectory;

		@Override
		public String toString() {
			return "Application<" + "name=" + this.name + " version=" + this.version + " path=" + this.execPath
					+ " workdir=" + this.workingDirectory + ">";
		}

	}// Application

	@XmlAccessorType(XmlAccessType.NONE)
	public static class SharedFS implements ISMAExeSharedFS, Serializable {

		public SharedFS() {
		}

		/**
		 * Name and path must be non-blank, while description may be null. The setters do no
		 * checking, and neither does unmarshaling, which uses the no-argument constructor.
		 */
		public SharedFS(String name, String path, String description) {
			if (name == null || name.trim().isEmpty() || path == null || path.trim().isEmpty()) {
				throw new IllegalArgumentException("Empty name or path for shared file system.");
			}
			this.name = name;
			this.path = path;
			this.description = description;
		}

		/**
		 * Gets the name field for this sharedFile system
		 *
		 * @return the value of the name field of this object
		 */
		@Override
		public String getName() {
			return name;
		}

		/**
		 * Sets the name field for this sharedFile system
		 *
		 * @param value name for this object
		 */
		public void setName(String value) {
			this.name = value;
		}

		/**
		 * Gets the path field for this sharedFS system
		 *
		 * @return the value of the path field of this object
		 */
		@Override
		public String getPath() {
			return path;
		}

		/**
		 * Sets the path field for this sharedFS system
		 *
		 * @param value path for this object
		 */
		public void setPath(String value) {
			this.path = value;
		}

		/**
		 * Gets the description for the sharedFile system
		 *
		 * @return the value of the description field of this object
		 */
		@Override
		public String getDescription() {
			return description;
		}

		/**
		 * Sets the description for the sharedFile System
		 *
		 * @param value description for the sharedFile system
		 */
		public void setDescription(String value) {
			this.description = value;
		}

		@XmlAttribute(name = "Name")
		protected String name;
		@XmlAttribute(name = "Path")
		protected String path;
		@XmlAttribute(name = "description")
		protected String description;

	}// SharedFS

	@XmlAccessorType(XmlAccessType.NONE)
	public static class Property implements Serializable {

		public Property() {
		}

		/**
		 * The name must be non-blank. The value must be non-null but may be empty.
		 */
		public Property(String name, String value) {
			if (name == null || value == null || name.trim().isEmpty()) {
				throw new IllegalArgumentException(
						"Missing/Empty argument in call to SMAExeStationInfoValue.Property constructor.");
			}
			this.name = name;
			this.value = value;

		}

		/**
		 * Gets the value of the name property.
		 *
		 * @return possible object is {@link String }
		 */
		public String getName() {
			return name;
		}

		/**
		 * Sets the name
		 *
		 * @param name non-empty name
		 */
		public void setName(String name) {
			if (name == null || name.trim().isEmpty()) {
				throw new IllegalArgumentException(
						"Missing/Empty argument in call to SMAExeStationInfoValue.Property setName method.");
			}
			this.name = name;
		}

		/**
		 * Gets the value of the value property.
		 *
		 * @return possible object is {@link String }
		 */
		public String getValue() {
			return value;
		}

		/**
		 * @param value non-null value
		 */
		public void setValue(String value) {
			if (value == null) {
				throw new IllegalArgumentException(
						"Missing argument in call to SMAExeStationInfoValue.Property setValue method.");
			}
			this.value = value;
		}

		/**
		 * Name of this property.
		 */
		@XmlAttribute(name = "name")
		protected String name;
		/**
		 * Value of this property.
		 */
		@XmlAttribute(name = "value")
		protected String value;
	}// Property

	/**
	 * Host and configuration details of the station.
	 */
	@XmlAccessorType(XmlAccessType.NONE)
	public static class GeneralInfo implements Serializable {

		public GeneralInfo() {
		}

		public GeneralInfo(String hostIP, String hostDNS, String domain, String drmMode, String logLevel, int useCount,
				int concurrency, String disableRunAs, String users, String others, String installDir, String tempDir,
				String stageDir, String workDir, String configDir, String os, String osName, String osVersion,
				String osArch) {
			// Only non-empty strings are stored. Null or empty leaves the field null, and the
			// attribute is then omitted when marshaled.
			if (null != drmMode && drmMode.length() > 0) {
				this.drmMode = drmMode;
			}
			if (null != logLevel && logLevel.length() > 0) {
				this.logLevel = logLevel;
			}
			if (null != disableRunAs && disableRunAs.length() > 0) {
				this.disableRunAs = disableRunAs;
			}
			if (null != installDir && installDir.length() > 0) {
				this.installDir = installDir;
			}
			if (null != tempDir && tempDir.length() > 0) {
				this.tempDir = tempDir;
			}
			if (null != users && users.length() > 0) {
				this.users = users;
			}
			if (null != others && others.length() > 0) {
				this.others = others;
			}
			if (null != stageDir && stageDir.length() > 0) {
				this.stageDir = stageDir;
			}
			if (null != workDir && workDir.length() > 0) {
				this.workDir = workDir;
			}
			if (null != configDir && configDir.length() > 0) {
				this.configDir = configDir;
			}
			if (null != domain && domain.length() > 0) {
				this.domain = domain;
			}
			if (null != hostDNS && hostDNS.length() > 0) {
				this.hostDNS = hostDNS;
			}
			if (null != hostIP && hostIP.length() > 0) {
				this.hostIP = hostIP;
			}
			if (null != os && os.length() > 0) {
				this.os = os;
			}
			if (null != osName && osName.length() > 0) {
				this.osName = osName;
			}
			if (null != osVersion && osVersion.length() > 0) {
				this.osVersion = osVersion;
			}
			if (null != osArch && osArch.length() > 0) {
				this.osArch = osArch;
			}
			// useCount is kept only when it is 0 or more, and concurrency only when it is 1 or
			// more. Otherwise they stay 0; for example, concurrency -1 or 0 leaves 0.
			if (useCount > -1) {
				this.useCount = useCount;
			}
			if (concurrency > 0) {
				this.concurrency = concurrency;
			}
		}

		/**
		 * Optional log level.
		 */
		@XmlAttribute(name = "logLevel")
		private String logLevel;

		public String getLogLevel() {
			return logLevel;
		}

		public void setLogLevel(String value) {
			this.logLevel = value;
		}

		/**
		 * Flag to disable run-as feature.
		 */
		@XmlAttribute(name = "disableRunAs")
		private String disableRunAs;

		public String getDisableRunAs() {
			return disableRunAs;
		}

		public void setDisableRunAs(String value) {
			this.disableRunAs = value;
		}

		/**
		 * Installation directory.
		 */
		@XmlAttribute(name = "installDir")
		private String installDir;

		public String getInstallDir() {
			return installDir;
		}

		public void setInstallDir(String value) {
			this.installDir = value;
		}

		/**
		 * Temp directory location.
		 */
		@XmlAttribute(name = "tempDir")
		private String tempDir;

		public String getTempDir() {
			return tempDir;
		}

		public void setTempDir(String value) {
			this.tempDir = value;
		}

		/**
		 * Allowed Users.
		 */
		@XmlAttribute(name = "allowedUsers")
		private String users;

		public String getAllowedUsers() {
			return users;
		}

		public Set<String> getAllowedUsersSet() {
			HashSet<String> set = new HashSet<String>();
			if (users != null && !users.isEmpty()) {
				// Splits on runs of spaces, tabs and commas, so "a, b\tc" gives {a, b, c}. A
				// leading separator adds an empty string, so ",a" gives {"", a}.
				set.addAll(Arrays.asList(users.split("[ \t,]+")));
			}
			return set;
		}

		public void setAllowedUsers(String value) {
			this.users = value;
		}

		/**
		 * A space-separated list of strings that identify other affinities.
		 */
		@XmlAttribute(name = "othersAffinity")
		private String others;

		public String getOthersAffinity() {
			return others;
		}

		public void setOthersAffinity(String value) {
			this.others = value;
		}

		/**
		 * Staging directory.
		 */
		@XmlAttribute(name = "stageDir")
		private String stageDir;

		public String getStageDir() {
			return stageDir;
		}

		public void setStageDir(String value) {
			this.stageDir = value;
		}

		/**
		 * Work directory.
		 */
		@XmlAttribute(name = "workDir")
		private String workDir;

		public String getWorkDir() {
			return workDir;
		}

		public void setWorkDir(String value) {
			this.workDir = value;
		}

		/**
		 * Domain.
		 */
		@XmlAttribute(name = "domain")
		private String domain;

		public String getDomain() {
			return domain;
		}

		public void setDomain(String value) {
			this.domain = value;
		}

		/**
		 * Config directory
		 */
		@XmlAttribute(name = "configDir")
		private String configDir;

		public String getConfigDir() {
			return configDir;
		}

		public void setConfigDir(String value) {
			this.configDir = value;
		}

		/**
		 * Host DNS
		 */
		@XmlAttribute(name = "hostDNS")
		private String hostDNS;

		public String getHostDNS() {
			return hostDNS;
		}

		public void setHostDNS(String value) {
			this.hostDNS = value;
		}

		/**
		 * IP Address of the host/node.
		 */
		@XmlAttribute(name = "hostIP")
		private String hostIP;

		public String getHostIP() {
			return hostIP;
		}

		public void setHostIP(String value) {
			this.hostIP = value;
		}

		/**
		 * Drm Mode
		 */
		@XmlAttribute(name = "drmMode")
		private String drmMode;

		/**
		 * Number of uses
		 */
		@XmlAttribute(name = "useCount")
		private int useCount;

		public int getUseCount() {
			return useCount;
		}

		public void setUseCount(int value) {
			this.useCount = value;
		}

		/**
		 * Concurrency - Capacity
		 */
		@XmlAttribute(name = "concurrency")
		private int concurrency;

		public int getConcurrency() {
			return concurrency;
		}

		public void setConcurrency(int value) {
			// Values of 0 or below are ignored silently and the previous value stays. Unmarshaling
			// sets the field directly and does not pass through this check.
			if (value > 0) {
				this.concurrency = value;
			}
		}

		public String getDrmMode() {
			return drmMode;
		}

		public void setDrmMode(String value) {
			this.drmMode = value;
		}

		/**
		 * Os of the host/node.
		 */
		@XmlAttribute(name = "os")
		private String os;

		public String getOs() {
			return os;
		}

		public void setOs(String value) {
			this.os = value;
		}

		/**
		 * OsName of the host/node.
		 */
		@XmlAttribute(name = "osName")
		private String osName;

		public String getOsName() {
			return osName;
		}

		public void setOsName(String value) {
			this.osName = value;
		}

		/**
		 * OsArch of the host/node.
		 */
		@XmlAttribute(name = "osArch")
		private String osArch;

		public String getOsArch() {
			return osArch;
		}

		public void setOsArch(String value) {
			this.osArch = value;
		}

		/**
		 * OsVersion of the host/node.
		 */
		@XmlAttribute(name = "osVersion")
		private String osVersion;

		public String getOsVersion() {
			return osVersion;
		}

		public void setOsVersion(String value) {
			this.osVersion = value;
		}

		/**
		 * Lease interval.
		 */
		@XmlAttribute(name = "leaseInterval")
		private Long leaseInterval;

		public Long getLeaseInterval() {
			return leaseInterval;
		}

		public void setLeaseInterval(Long value) {
			this.leaseInterval = value;
		}
	}//// GeneralInfo
}
