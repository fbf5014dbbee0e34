/*
 * Enumerates three element kinds, title, subtitle and text, as constants.
 */
package plix.me.data;

public enum ElementType {
	TITLE,
	SUBTITLE,
	TEXT
}
