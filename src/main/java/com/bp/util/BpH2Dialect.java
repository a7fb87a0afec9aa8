/*
 * The registration runs after super(), so it overrides the count function H2Dialect registered
 * there.
 */
package com.bp.util;

import org.hibernate.dialect.H2Dialect;
import org.hibernate.dialect.function.ClassicCountFunction;

/**
 * Dialecto H2 en el que COUNT devuelve Integer, como esperan los DAO que convierten
 * SELECT COUNT(*) a Integer.
 */
public class BpH2Dialect extends H2Dialect {

	public BpH2Dialect() {
		super();
		registerFunction("count", new ClassicCountFunction());
	}
}
