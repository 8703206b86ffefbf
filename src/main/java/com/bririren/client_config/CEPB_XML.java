/*
 * Reads and edits two kinds of XML file through DOM. One is a home list whose HOME elements each
 * hold NAME and DESC children; the other is a settings file with a SETTING root holding HOME,
 * TRANS_URL and EPB_URL, and optionally DB_ID. Each home-list method parses the whole file,
 * searches or changes it in memory, and the changing methods write the full document back over the
 * same path with a default Transformer. Text read from the files has spaces, carriage returns and
 * line feeds stripped, so lookups compare compacted strings. Every parse is made with external
 * general and parameter entities switched off.
 */
package com.bririren.client_config;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

public class CEPB_XML
{
    /**
     * Returns true at the first HOME whose compacted NAME text equals sHome_Name, and false when
     * none match or there is no HOME. The argument itself is not compacted, so "EPB TEST" never
     * matches a stored "EPB TEST", which reads back as "EPBTEST". A HOME without a NAME element,
     * or with an empty NAME, throws a NullPointerException, which the catch chain rethrows.
     */
    public boolean fExist_Home(String sXML_File,String sHome_Name)throws Exception 
    {
       try
       {
           String sFileName=sXML_File;
           Document document = null;
           DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           DocumentBuilder builder=factory.newDocumentBuilder();
           document=builder.parse(sFileName);
           // normalize merges adjacent text nodes, so getFirstChild returns the whole NAME text
           // rather than a fragment of it.
           document.normalize(); 

           // getElementsByTagName searches at every depth, so a HOME element counts wherever it
           // sits, not only as a direct child of the root.
           NodeList nodeList_Home=document.getElementsByTagName("HOME");
           for(int i=0;i<nodeList_Home.getLength();i++)
           {
               String sHome_Name_XML=((Element)nodeList_Home.item(i)).getElementsByTagName("NAME").item(0).getFirstChild().getNodeValue();
               sHome_Name_XML = sHome_Name_XML.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
               
               if (sHome_Name_XML.equals(sHome_Name))
               {
                   return true;                                              
               }
           }                                             
      }
      catch(SAXException ex)
      {
          throw ex;                
      }
      catch(IOException ex)
      {
          throw ex;        
      }
      catch (Exception ex)
      {
        throw ex;
      }
      
      return false;
    }    
    
    /**
     * Returns every home in document order as a two-row array: row 0 holds the compacted names and
     * row 1 the compacted descriptions. A HOME with an empty DESC gets an empty string, but a HOME
     * with no DESC element throws.
     */
    public String[][] fGet_Homes(String sXML_File)throws Exception 
    {
       try
       {
           String sFileName=sXML_File;
           Document document = null;
           DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           DocumentBuilder builder=factory.newDocumentBuilder();
           System.out.println(sFileName);
           document=builder.parse(sFileName);
           document.normalize(); 

           NodeList nodeList_Home=document.getElementsByTagName("HOME");
           
           int iCount=nodeList_Home.getLength();
           // A file with no HOME elements gives null rather than an empty array, so callers must
           // check for null before indexing.
           if (iCount<=0){
               return null;
           }
           
           // The layout is [2][count], not [count][2]. Example: three homes give sReturn[1][2] as
           // the third description.
           String[][] sReturn=new String[2][iCount];
           
           for(int i=0;i<nodeList_Home.getLength();i++)
           {               
               String sHome_Name_XML = "";
               String sHome_Desc_XML = "";
               
               if (((Element)nodeList_Home.item(i)).getElementsByTagName("NAME")!=null){
               
                   sHome_Name_XML=((Element)nodeList_Home.item(i)).getElementsByTagName("NAME").item(0).getFirstChild().getNodeValue();
                   if (sHome_Name_XML==null){
                       sHome_Name_XML="";
                   }
                   sHome_Name_XML = sHome_Name_XML.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
               }
               
               // An empty DESC element has no child node, so its description stays an empty
               // string. Spaces inside descriptions are removed too; for example, "Main Office" is
               // returned as "MainOffice".
               if (((Element)nodeList_Home.item(i)).getElementsByTagName("DESC").item(0).getFirstChild()!=null){
                   
                   sHome_Desc_XML=((Element)nodeList_Home.item(i)).getElementsByTagName("DESC").item(0).getFirstChild().getNodeValue();
                   if (sHome_Desc_XML==null){
                       sHome_Desc_XML="";
                   }                   
                   sHome_Desc_XML = sHome_Desc_XML.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
               }                   

                              
               sReturn[0][i]=sHome_Name_XML;
               sReturn[1][i]=sHome_Desc_XML;                                            
           }           
           return sReturn;
      }
      catch(SAXException ex)
      {
          throw ex;                
      }
      catch(IOException ex)
      {
          throw ex;        
      }
      catch (Exception ex)
      {
        throw ex;
      }      
    }
    
    /**
     * Removes every HOME whose compacted NAME equals sHome_Name, so duplicates are all removed,
     * then rewrites the file even when nothing matched. It returns true whenever no exception
     * occurs, so the result does not show whether any home was removed.
     */
    public boolean fDelete_Home(String sXML_File,String sHome_Name)throws Exception 
    {
       try
       {
           String sFileName=sXML_File;
           Document document = null;
           DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           DocumentBuilder builder=factory.newDocumentBuilder();
           document=builder.parse(sFileName);
           document.normalize(); 

           NodeList nodeList_Home=document.getElementsByTagName("HOME");
           // Walks from the end, because the live list shifts down at each removal.
           for(int i=nodeList_Home.getLength()-1;i>=0;i--)
           {
               String sHome_Name_XML=((Element)nodeList_Home.item(i)).getElementsByTagName("NAME").item(0).getFirstChild().getNodeValue();
               sHome_Name_XML = sHome_Name_XML.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
               
               if (sHome_Name_XML.equals(sHome_Name))
               {
                   // Removing the element through its parent works wherever the HOME sits in the
                   // tree.
                   nodeList_Home.item(i).getParentNode().removeChild(nodeList_Home.item(i));
               }
           }            
           
           // save
           TransformerFactory tFactory = TransformerFactory.newInstance();
           Transformer transformer = tFactory.newTransformer();
           DOMSource source = new DOMSource(document);
           // The output goes to the same path that was parsed, replacing the file's previous
           // content.
           StreamResult result = new StreamResult(new File(sFileName));
           transformer.transform(source, result);                           
           
           return true;
      }
      catch(SAXException ex)
      {
          throw ex;                
      }
      catch(IOException ex)
      {
          throw ex;        
      }
      catch (Exception ex)
      {
        throw ex;
      }
    }    
    
    
    /**
     * Appends a new HOME, holding the compacted name and the description as given, as the last
     * child of the root element, then rewrites the file. No duplicate check is made, so the same
     * name can be added twice unless the caller tests with fExist_Home first. The description is
     * stored with its spaces, but fGet_Homes compacts it when reading.
     */
    public boolean fCreate_Home(String sXML_File,String sHome_Name,String sHome_Description)throws Exception 
    {
       try
       {
           String sFileName=sXML_File;
           Document document = null;
           DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           DocumentBuilder builder=factory.newDocumentBuilder();
           String sHome_Name_Temp=sHome_Name.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
           
           document=builder.parse(sFileName);
           document.normalize();

           Element element_Home=document.createElement("HOME");
           Element element_Name=document.createElement("NAME");
           Text text_Name = document.createTextNode(sHome_Name_Temp);
           element_Name.appendChild(text_Name);             

           Element element_Name_Desc=document.createElement("DESC");
           Text text_Desc = document.createTextNode(sHome_Description);
           element_Name_Desc.appendChild(text_Desc);             

           element_Home.appendChild(element_Name);
           element_Home.appendChild(element_Name_Desc);
           document.getDocumentElement().appendChild(element_Home);
           
           // save
           TransformerFactory tFactory = TransformerFactory.newInstance();
           Transformer transformer = tFactory.newTransformer();
           DOMSource source = new DOMSource(document);
           StreamResult result = new StreamResult(new File(sFileName));
           transformer.transform(source, result);                           
           
           return true;
      }
      catch(SAXException ex)
      {
          throw ex;                
      }
      catch(IOException ex)
      {
          throw ex;        
      }
      catch (Exception ex)
      {
        throw ex;
      }
    }    

    /**
     * Returns {TRANS_URL, EPB_URL, DB_ID, HOME} from the settings file. TRANS_URL and EPB_URL are
     * required: a missing one throws, and the error is logged and rethrown. A missing DB_ID or
     * HOME only prints a note and leaves that entry empty.
     */
    public String[] fGet_Setting_Model_XML(String sXML_File) throws Exception
    {
        String sMessage="";
        try
        {                
            String[] sReturn = new String[4];
            sReturn[0] = "http://127.0.0.1:8080/EPB_TRANS_EPB/EPB_TRANS?wsdl";
            sReturn[1] = "http://127.0.0.1:8080/EPB_AP_EPB/EPB_AP?wsdl";
            sReturn[2] = "";
            sReturn[3] = "";
            
            File file = new File(sXML_File);
            // Only a missing file falls back to the two fixed local WSDL addresses and two empty
            // strings; a file that exists but fails to parse throws.
            if (!file.exists()) return sReturn;
            
            String sSettingFile = sXML_File;

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document doc = db.parse(sSettingFile);

            String sTRANS_URL = doc.getElementsByTagName("TRANS_URL").item(0).getFirstChild().getNodeValue();
            sTRANS_URL = sTRANS_URL.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "");            
            String sEPB_URL = doc.getElementsByTagName("EPB_URL").item(0).getFirstChild().getNodeValue();
            sEPB_URL = sEPB_URL.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "");
            
            String sDB_ID = "";
            String sHOME = "";
                    
            try
            {                                                                                       
                sDB_ID = doc.getElementsByTagName("DB_ID").item(0).getFirstChild().getNodeValue();
                // trim also removes leading and trailing tabs and other control characters that
                // the three replacements leave behind.
                sDB_ID = sDB_ID.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "").trim();
            }
            catch(Exception exx){
                System.out.println("Not find DB_ID in Setting_Model.xml");
            }                                 

            try{
            
                // Reads the first HOME element's own text, which matches the flat layout written
                // by fCreate_Setting_XML.
                sHOME = doc.getElementsByTagName("HOME").item(0).getFirstChild().getNodeValue();
                sHOME = sHOME.replaceAll(" ", "").replaceAll("\r", "").replaceAll("\n", "").trim();
            }
            catch(Exception exx){
                System.out.println("Not find HOME in Setting_Model.xml");
            }                                 
            
            sReturn[0] = sTRANS_URL;
            sReturn[1] = sEPB_URL;
            sReturn[2] = sDB_ID;            
            sReturn[3] =  sHOME;

            return sReturn;
            
        } catch (Exception ex) {
            sMessage = "CEPB_XML.fGet_Setting_Model_XML() " + ex;
            CLog.fLog(sMessage);
            throw ex;
        }
    }

    /**
     * Builds a new settings document from scratch and overwrites sXML_File, so any DB_ID or other
     * element already in the file is dropped. The home name and both URLs are compacted before
     * they are stored, and the order written is HOME, TRANS_URL, EPB_URL under a SETTING root.
     */
    public boolean fCreate_Setting_XML(
            String sXML_File,
            String sHome_Name,
            String sTRANS_WSDL,
            String sAP_WSDL)throws Exception 
    {
       try
       {
           String sHome_Name_Temp=sHome_Name.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
           String sTRANS_WSDL_Temp=sTRANS_WSDL.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
           String sAP_WSDL_Temp=sAP_WSDL.replaceAll(" ","").replaceAll("\r", "").replaceAll("\n", "");
           
           String sFileName=sXML_File;
           Document document = null;
           DocumentBuilderFactory factory=DocumentBuilderFactory.newInstance();
           DocumentBuilder builder=factory.newDocumentBuilder();           
           
           document=builder.newDocument();
           
           Element element_SETTING=document.createElement("SETTING");
           
           Element element_HOME=document.createElement("HOME");
           Element element_TRANS_URL=document.createElement("TRANS_URL");
           Element element_EPB_URL=document.createElement("EPB_URL");
           
           Text text_HOME = document.createTextNode(sHome_Name_Temp);
           element_HOME.appendChild(text_HOME);             
           element_SETTING.appendChild(element_HOME);
           
           Text text_TRANS_WSDL = document.createTextNode(sTRANS_WSDL_Temp);
           element_TRANS_URL.appendChild(text_TRANS_WSDL);             
           element_SETTING.appendChild(element_TRANS_URL);
           
           Text text_AP_WSDL = document.createTextNode(sAP_WSDL_Temp);
           element_EPB_URL.appendChild(text_AP_WSDL);             
           element_SETTING.appendChild(element_EPB_URL);           
           
           // The SETTING root is attached only after its children are built, and a DOM document
           // accepts only one root element.
           document.appendChild(element_SETTING);
           
           // save
           TransformerFactory tFactory = TransformerFactory.newInstance();
           Transformer transformer = tFactory.newTransformer();
           DOMSource source = new DOMSource(document);
           StreamResult result = new StreamResult(new File(sFileName));
           transformer.transform(source, result);                           
           
           return true;
      }
      catch(Exception ex)
      {
          throw ex;                
      }
    }    
    
    /**
     * Manual entry point that writes a sample settings file, checks two home names in a fixed
     * home-list file and deletes two homes from it, logging any exception through CLog.fLog.
     */
    public static void main(String[] args)
    {
        try
        {
            CEPB_XML cepb_xml = new CEPB_XML();
            
            String sFile = "C:\\Setting.xml";
            
            cepb_xml.fCreate_Setting_XML(sFile,"EPB_TEST","EPB_TRANS","EPB_AP");                                    

            sFile = "C:\\EPBrowser\\EPB.xml";
            
            if (cepb_xml.fExist_Home(sFile,"EPB1")==true)
            {
                System.out.println("Exist");
            }
            else{
                System.out.println("Not Exist");
            }             

            if (cepb_xml.fExist_Home(sFile,"EPB")==true)
            {
                System.out.println("Exist");
            }
            else{
                System.out.println("Not Exist");
            }             

            cepb_xml.fDelete_Home(sFile,"EPB");
            cepb_xml.fDelete_Home(sFile,"EPBTEST");
        }            
        catch (Exception ex)
        {
            String sMessage = ex.toString();
            CLog.fLog(sMessage);
        }
    }
}
