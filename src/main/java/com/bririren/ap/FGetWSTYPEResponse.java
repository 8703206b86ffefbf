/*
 * Carries the int that fGet_WSTYPE returns, bound by JAXB field access to the fGet_WSTYPEResponse
 * type.
 */
package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper of fGet_WSTYPE.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fGet_WSTYPEResponse", propOrder = {
    "_return"
})
public class FGetWSTYPEResponse {

    // The field needs the underscore because return is a Java keyword; the XML element is still
    // return.
    @XmlElement(name = "return")
    protected int _return;

}
