package com.bp.rpueyo.manager.util;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Hibernate DAO support
 *
 */
public class BpDaoSupport extends HibernateDaoSupport {

}
