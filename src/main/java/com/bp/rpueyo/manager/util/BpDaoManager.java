package com.bp.rpueyo.manager.util;

import org.springframework.orm.hibernate3.HibernateTemplate;

public class BpDaoManager {

	private BpDaoSupport daoSupport;

	// ----------------------------------------------------------------------

	/**
	 * Access to dao support
	 * @param inject dao
	 */
	public void setDaoSupport(final BpDaoSupport inject) {
		daoSupport = inject;
	}

	// ----------------------------------------------------------------------

	/**
	 * Access to template
	 * @return template
	 */
	public HibernateTemplate getTemplate() {
		// Delegates to the injected support, so setDaoSupport must be called first; otherwise
		// daoSupport is null here.
		return daoSupport.getHibernateTemplate();
	}
}
