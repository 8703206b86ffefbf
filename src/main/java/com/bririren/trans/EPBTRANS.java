package com.bririren.trans;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

@WebService(targetNamespace = "http://trans.bririren.com/", name = "EPB_TRANS")
public interface EPBTRANS {


    /**
     * 
     * @param sDBID
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "fTrans_Check")
    @WebResult(targetNamespace = "")
    public String fTransCheck(
        @WebParam(name = "sDB_ID", targetNamespace = "")
        String sDBID);

    /**
     * 
     * @return
     *     returns int
     */
    @WebMethod(operationName = "fGet_WSTYPE")
    @WebResult(targetNamespace = "")
    public int fGetWSTYPE();

    /**
     * 
     * @return
     *     returns the home name, description, ASP flag (Y or N), DB id and optionally the INTERNAL
     *     flag
     */
    @WebMethod(operationName = "fGet_Home_Information2")
    @WebResult(targetNamespace = "")
    public List<String> fGetHomeInformation2();

}
