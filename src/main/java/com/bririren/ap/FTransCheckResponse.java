/*
 * Carries the string that fTrans_Check returns, bound by JAXB field access to the
 * fTrans_CheckResponse type.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper of fTrans_Check.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fTrans_CheckResponse", propOrder = {
    "_return"
})
public class FTransCheckResponse {

    // Named _return because return is a Java keyword; the XML element stays return.
    @XmlElement(name = "return")
    protected String _return;

}
