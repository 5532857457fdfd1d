package org.pelrotec.jattsi.ui;

public final class GUIConstants
{
	/** The spacing around each panel */
	public static final int OUTER_SPACING = 12;
	/** The spacing between each panel */
	public static final int INNER_SPACING = 6;
}
