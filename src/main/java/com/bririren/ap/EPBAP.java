/*
 * Declares the remote AP web service as a JAX-WS endpoint interface with two operations: a check
 * that takes a DB ID and returns a string, and a call that returns an int. Clients get an
 * implementation from EPBAPService.getEPBAPPort, and service faults arrive as Exception_Exception.
 */
package com.bririren.ap;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and name must match the service description, or port lookup and message binding
 * fail.
 */
@WebService(targetNamespace = "http://ap.bririren.com/", name = "EPB_AP")
@XmlSeeAlso({
    // Lists ObjectFactory so JAXB also knows the request and response wrapper classes named in the
    // method annotations.
    ObjectFactory.class
})
public interface EPBAP {


    /**
     * 
     * @param sDBID
     * @return
     *     returns java.lang.String
     * @throws Exception_Exception
     */
    @WebMethod(operationName = "fTrans_Check")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fTrans_Check", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FTransCheck")
    @ResponseWrapper(localName = "fTrans_CheckResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FTransCheckResponse")
    public String fTransCheck(
        @WebParam(name = "sDB_ID", targetNamespace = "")
        String sDBID)
        throws Exception_Exception
    ;

    /**
     * 
     * @return
     *     returns int
     * @throws Exception_Exception
     */
    @WebMethod(operationName = "fGet_WSTYPE")
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "fGet_WSTYPE", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FGetWSTYPE")
    @ResponseWrapper(localName = "fGet_WSTYPEResponse", targetNamespace = "http://ap.bririren.com/", className = "com.bririren.ap.FGetWSTYPEResponse")
    public int fGetWSTYPE()
        throws Exception_Exception
    ;

}
