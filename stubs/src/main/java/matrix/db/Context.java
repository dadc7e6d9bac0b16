package matrix.db;

/**
 * Stand-in for the PLM platform's session context (not the real platform): a user and a tenant.
 */
public class Context {

	private final String m_scUser;
	private final String m_scTenant;

	public Context(String scUser, String scTenant) {
		this.m_scUser = scUser;
		this.m_scTenant = scTenant;
	}

	public String getUser() {
		return m_scUser;
	}

	public String getTenant() {
		return m_scTenant;
	}
}
