/*
 * Holds the single string parameter of the fTrans_Check request, bound by JAXB field access.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of fTrans_Check.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fTrans_Check", propOrder = {
    "sDBID"
})
public class FTransCheck {

    // The XML element keeps the underscore in sDB_ID that the Java field name drops.
    @XmlElement(name = "sDB_ID")
    protected String sDBID;

}
