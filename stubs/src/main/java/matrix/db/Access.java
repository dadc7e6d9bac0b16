package matrix.db;

/**
 * Stand-in for the PLM platform's access mask (not the real platform): only modify access is kept.
 */
public class Access {

	private final boolean m_qModify;

	public Access(boolean qModify) {
		this.m_qModify = qModify;
	}

	public boolean hasModifyAccess() {
		return m_qModify;
	}
}
