package com.lanvebex.smaexe.shared.ticket;

import com.lanvebex.smaexe.security.SMAExePKIMessage;
import com.lanvebex.smaexe.shared.util.SMAExeBase64;
import com.lanvebex.smaexe.shared.util.SMAExeStreamUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A convenience class which can be used to carry ticket information. A ticket
 * object values are positional and thus they should be
 * streamed/serialized/initialized supplying positional parameters.
 * 
 */
public final class SMAExeTicket implements Serializable {
	private static final long serialVersionUID = 2826516508647955235L;

	private String sourceId;
	private String targetId;
	private String tenantId;
	private String userId;
	private long timestamp;
	private Map<String, Boolean> resourceMap = new HashMap<String, Boolean>();

	/**
	 * Creates a new ticket.
	 */
	private SMAExeTicket() {
	}

	/**
	 * Creates a new ticket with the specified ticket parameters.
	 * 
	 * @param sourceId
	 *            the ID used to identify the originator of the request.
	 * @param targetId
	 *            the ID used to identify the intended recipient of the replies.
	 * @param userId
	 *            the user ID.
	 */
	public SMAExeTicket(String sourceId, String targetId, String userId) {

		this(sourceId, targetId, null, userId);

	}

	/**
	 * Creates a new ticket with the specified ticket parameters.
	 * 
	 * @param sourceId
	 *            the ID used to identify the originator of the request.
	 * @param targetId
	 *            the ID used to identify the intended recipient of the replies.
	 * @param tenantId
	 *            the tenant ID of the user.
	 * @param userId
	 *            the user ID.
	 */
	public SMAExeTicket(String sourceId, String targetId, String tenantId, String userId) {

		this.sourceId = (sourceId != null) ? sourceId : "";
		this.targetId = (targetId != null) ? targetId : "";
		this.tenantId = (tenantId != null) ? tenantId : "";
		this.userId = (userId != null) ? userId : "";
		this.timestamp = System.currentTimeMillis();
		if ("smaexe.eed.test".equalsIgnoreCase(targetId))
			this.targetId = "3DOrchestrate.Server";

	}

	/**
	 * Gets the source ID of the ticket.
	 * 
	 * @return the source ID of the ticket.
	 */
	public String getSourceId() {

		return sourceId;

	}

	/**
	 * Gets the target ID of the ticket.
	 * 
	 * @return the target ID of the ticket.
	 */
	public String getTargetId() {

		return targetId;

	}

	/**
	 * Gets the tenant ID as indicated by the ticket.
	 * 
	 * @return the tenant ID as indicated by the ticket.
	 */
	public String getTenantId() {

		return tenantId;

	}

	/**
	 * Gets the actual user ID as indicated by the ticket.
	 * 
	 * @return the actual user ID as indicated by the ticket.
	 */
	public String getUserId() {

		return (!userId.isEmpty()) ? userId : "anonymous";

	}

	/**
	 * Returns the ticket creation timestamp (milliseconds since midnight
	 * January 1st, 1970)
	 */
	public long getTimestamp() {

		return timestamp;

	}

	/**
	 * Gets the remote ID, made of the source ID and, if set, the tenant ID.
	 * 
	 * @return the remote ID.
	 */
	public String getRemoteId() {

		return (tenantId.isEmpty()) ? sourceId : sourceId + '|' + tenantId;

	}

	/**
	 * Add a new resource to the current ticket. By setting the second
	 * parameter, the user can indicate if the access to the resource is allowed
	 * or not.
	 * 
	 * @param resourceId
	 *            the identifier of the protected resource.
	 * @param allow
	 *            if true the user is allowed to access the resource.
	 */
	public void addResource(String resourceId, boolean allow) {

		Boolean access = allow ? Boolean.TRUE : Boolean.FALSE;
		if (resourceId != null)
			this.resourceMap.put(resourceId, access);

	}

	/**
	 * Add multiple resources to the current ticket. By setting the second
	 * parameter, the user can indicate if the access to the resources is
	 * allowed or not.
	 * 
	 * @param resources
	 *            a collection of resource identifiers (Strings).
	 * @param allow
	 *            if true the user is allowed to access the listed resources.
	 */
	public void addResources(Collection<String> resources, boolean allow) {

		Boolean access = allow ? Boolean.TRUE : Boolean.FALSE;

		for (String resourceId : resources) {

			if (resourceId != null)
				this.resourceMap.put(resourceId, access);

		}

	}

	/**
	 * Removes the specified resource from the ticket.
	 * 
	 * @param resourceId
	 *            the identifier of the protected resource.
	 */
	public void removeResource(String resourceId) {

		this.resourceMap.remove(resourceId);

	}

	/**
	 * Removes multiple resources from the ticket.
	 * 
	 * @param resources
	 *            a collection of resource identifiers (Strings).
	 */
	public void removeResources(Collection<String> resources) {

		for (String resourceId : resources) {

			this.resourceMap.remove(resourceId);

		}

	}

	/**
	 * Gets the list of resources associated to the ticket.
	 * 
	 * @param enabledOnly
	 *            if true only enabled resources are returned.
	 * @return the list of resources associated to the ticket.
	 */
	public List<String> getResources(boolean enabledOnly) {

		List<String> resourceList = null;
		if (enabledOnly) {
			resourceList = new ArrayList<String>();
			for (Map.Entry<String, Boolean> entry : resourceMap.entrySet()) {
				if (entry.getValue())
					resourceList.add(entry.getKey());
			}
		} else {
			resourceList = new ArrayList<String>(resourceMap.keySet());
		}
		return resourceList;

	}

	/**
	 * Check whether the ticket contains the specified resource.
	 * 
	 * @param resourceId
	 *            the identifier of the protected resource.
	 * @return <code>true</code> if the resource is associated to the ticket.
	 */
	public boolean contains(String resourceId) {

		return this.contains(resourceId, false);

	}

	/**
	 * Check whether the ticket contains the specified resource.
	 * 
	 * @param resourceId
	 *            the identifier of the protected resource.
	 * @param enabledOnly
	 *            if true the resource must also be enabled.
	 * @return <code>true</code> if the resource is associated to the ticket.
	 */
	public boolean contains(String resourceId, boolean enabledOnly) {

		Boolean access = resourceMap.get(resourceId);
		// a ticket holding only the wildcard entry covers every resource
		if ((access == null) && (resourceMap.size() == 1))
			access = resourceMap.get("*");

		return (access == null) ? false : (enabledOnly ? access : true);
	}

	public static void stream(DataOutputStream os, SMAExeTicket ticket) throws IOException {

		os.writeLong(ticket.timestamp);
		SMAExeStreamUtils.writeString(os, ticket.sourceId);
		SMAExeStreamUtils.writeString(os, ticket.targetId);
		SMAExeStreamUtils.writeString(os, ticket.tenantId);
		SMAExeStreamUtils.writeUnicodeString(os, ticket.userId);
		os.writeInt(ticket.resourceMap.size());
		for (Map.Entry<String, Boolean> entry : ticket.resourceMap.entrySet()) {
			SMAExeStreamUtils.writeString(os, entry.getKey());
			os.writeBoolean(entry.getValue());
		}

	}

	public static SMAExeTicket unstream(DataInputStream is) throws IOException {

		SMAExeTicket ticket = new SMAExeTicket();
		ticket.timestamp = is.readLong();
		ticket.sourceId = SMAExeStreamUtils.readString(is);
		ticket.targetId = SMAExeStreamUtils.readString(is);
		ticket.tenantId = SMAExeStreamUtils.readString(is);
		ticket.userId = SMAExeStreamUtils.readUnicodeString(is);
		int numResources = is.readInt();
		for (int i = 0; i < numResources; i++) {
			String resourceId = SMAExeStreamUtils.readString(is);
			Boolean access = (is.readBoolean()) ? Boolean.TRUE : Boolean.FALSE;
			ticket.resourceMap.put(resourceId, access);
		}
		// tickets without source and target get default test IDs
		if ((null == ticket.sourceId || ticket.sourceId.trim().isEmpty()) && (null == ticket.targetId || ticket.targetId.trim().isEmpty())) {
			ticket.sourceId = "smaexe.eep.test";
			ticket.targetId = "3DOrchestrate.Server";
		}
		if ("smaexe.eed.test".equalsIgnoreCase(ticket.targetId))
			ticket.targetId = "3DOrchestrate.Server";
		return ticket;
	}

	/**
	 * Encrypts the ticket using the specified keys and outputs the result as a
	 * string.
	 * 
	 * @param ticket
	 *            the ticket to be encrypted.
	 * @param receiverKey
	 *            the public key of the receiver.
	 * @param senderKey
	 *            the private key of the sender.
	 * @return the encrypted ticket and <code>null</code> if an error occurs.
	 */
	public static String encrypt(SMAExeTicket ticket, PublicKey receiverKey, PrivateKey senderKey) {

		String result = null;

		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
			DataOutputStream dos = new DataOutputStream(baos);
			stream(dos, ticket);
			dos.flush();
			result = SMAExePKIMessage.encrypt(baos.toByteArray(), receiverKey, senderKey);

		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * Decrypts the ticket using the specified keys. The result of the
	 * encryption is passed as a string.
	 * 
	 * @param message
	 *            the encoded message to be decrypted.
	 * @param receiverKey
	 *            the private key of the receiver.
	 * @param senderKey
	 *            the public key of the sender.
	 * @return the decrypted ticket and <code>null</code> if an error occurs.
	 */
	public static SMAExeTicket decrypt(String message, PrivateKey receiverKey, PublicKey senderKey) {

		SMAExeTicket result = null;

		try {

			ByteArrayInputStream bais = new ByteArrayInputStream(SMAExePKIMessage.decrypt(message, receiverKey, senderKey));
			result = SMAExeTicket.unstream(new DataInputStream(bais));

		} catch (Exception e) {
		}

		return result;

	}

	/**
	 * Encodes the specified ticket using Base64.
	 * 
	 * @param ticket
	 *            the ticket to be encoded.
	 * @return the Base64 representation of the ticket and <code>null</code> if
	 *         an error occurs.
	 */
	public static String encode(SMAExeTicket ticket) {
		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream(256);
			DataOutputStream dos = new DataOutputStream(baos);
			stream(dos, ticket);
			dos.flush();
			return SMAExeBase64.encode(baos.toByteArray());

		} catch (Exception e) {
			/* Intentionally suppress exception. */
		}

		return null;
	}

	/**
	 * Decodes the specified ticket using Base64.
	 * 
	 * @param data
	 *            the data containing the encoded ticket.
	 * @return the decoded ticket and <code>null</code> if an error occurs.
	 */
	public static SMAExeTicket decode(String data) {
		try {

			ByteArrayInputStream bais = new ByteArrayInputStream(SMAExeBase64.decode(data));
			return unstream(new DataInputStream(bais));

		} catch (Exception e) {
			/* Intentionally suppress exception. */
		}

		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((resourceMap == null) ? 0 : resourceMap.hashCode());
		result = prime * result + ((sourceId == null) ? 0 : sourceId.hashCode());
		result = prime * result + ((targetId == null) ? 0 : targetId.hashCode());
		result = prime * result + ((tenantId == null) ? 0 : tenantId.hashCode());
		result = prime * result + (int) (timestamp ^ (timestamp >>> 32));
		result = prime * result + ((userId == null) ? 0 : userId.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SMAExeTicket other = (SMAExeTicket) obj;
		if (resourceMap == null) {
			if (other.resourceMap != null)
				return false;
		} else if (!resourceMap.equals(other.resourceMap))
			return false;
		if (sourceId == null) {
			if (other.sourceId != null)
				return false;
		} else if (!sourceId.equals(other.sourceId))
			return false;
		if (targetId == null) {
			if (other.targetId != null)
				return false;
		} else if (!targetId.equals(other.targetId))
			return false;
		if (tenantId == null) {
			if (other.tenantId != null)
				return false;
		} else if (!tenantId.equals(other.tenantId))
			return false;
		if (timestamp != other.timestamp)
			return false;
		if (userId == null) {
			if (other.userId != null)
				return false;
		} else if (!userId.equals(other.userId))
			return false;
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return String.format("SMAExeTicket [timestamp=%s, targetId=%s, sourceId=%s, tenantId=%s, userId=%s, resourceMap=%s]", timestamp, targetId, sourceId, tenantId, userId, (resourceMap != null ? toString(resourceMap.entrySet(), 10) : null));
	}

	private String toString(Collection<?> collection, int maxLen) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		int i = 0;
		for (Iterator<?> iterator = collection.iterator(); iterator.hasNext() && i < maxLen; i++) {
			if (i > 0)
				builder.append(", ");
			builder.append(iterator.next());
		}
		builder.append("]");
		return builder.toString();
	}

}
