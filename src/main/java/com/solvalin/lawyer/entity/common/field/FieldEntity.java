/*
 * Wraps a single string value; LawyerJson.LawyerList keeps a list of these.
 */
package com.solvalin.lawyer.entity.common.field;

public class FieldEntity {
    private String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
