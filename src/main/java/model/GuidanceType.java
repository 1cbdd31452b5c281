/*
 * Three constants; OTHERS covers any source that lacks its own constant.
 */
package model;

/** The file source a guidance screen explains. */
public enum GuidanceType {
    WHATSAPP,
    GMAIL,
    OTHERS
}
