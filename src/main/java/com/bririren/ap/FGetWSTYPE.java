package com.bririren.ap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of fGet_WSTYPE, which takes no parameter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fGet_WSTYPE")
public class FGetWSTYPE {

}
