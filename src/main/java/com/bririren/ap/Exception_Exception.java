package com.bririren.ap;

import javax.xml.ws.WebFault;

/**
 * The fault that EPBAP's methods throw; its fault information is the bean Exception.
 */
@WebFault(name = "Exception", targetNamespace = "http://ap.bririren.com/")
public class Exception_Exception
    extends java.lang.Exception
{

    private com.bririren.ap.Exception faultInfo;

    public Exception_Exception(String message, com.bririren.ap.Exception faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public com.bririren.ap.Exception getFaultInfo() {
        return faultInfo;
    }

}
