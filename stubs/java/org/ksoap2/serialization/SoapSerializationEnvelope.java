// Small stand-in for the ksoap2 SOAP client, written for this app from its call sites: only the
// members the app calls. Not the library's own code.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A SOAP 1.1 envelope: writes the request (one element per parameter, in the operation's
 * namespace) and reads the reply, whose result is the text of the single child of the Body's
 * first element.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /** Set by the app for .NET services; parameters are always written in the operation's namespace. */
    public boolean dotNet;
    private SoapObject request;
    private SoapPrimitive response;

    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(Object soapObject) {
        request = (SoapObject) soapObject;
    }

    /**
     * The result, or null when the reply's element holds no result.
     */
    public Object getResponse() throws SoapFault {
        return response;
    }

    public byte[] writeRequest() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:i=\"")
                .append(XSI).append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body><")
                .append(request.name).append(" xmlns=\"").append(escape(request.namespace)).append("\">");
        for (PropertyInfo p : request.properties) {
            if (p.value == null) {
                xml.append('<').append(p.name).append(" i:nil=\"true\" />");
            } else {
                xml.append('<').append(p.name).append('>').append(escape(String.valueOf(p.value)))
                        .append("</").append(p.name).append('>');
            }
        }
        xml.append("</").append(request.name).append("></v:Body></v:Envelope>");
        return xml.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Reads a reply; a Fault throws SoapFault, text that is not a SOAP envelope throws
     * XmlPullParserException.
     */
    public void readResponse(byte[] reply) throws SoapFault, XmlPullParserException {
        Element body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
            body = firstChild((Element) doc.getDocumentElement().getElementsByTagNameNS(ENV, "Body").item(0));
        } catch (Exception e) {
            throw new XmlPullParserException("not a SOAP reply: " + e.getMessage());
        }
        if (body != null && body.getLocalName().equals("Fault")) {
            Node faultstring = body.getElementsByTagName("faultstring").item(0);
            throw new SoapFault(faultstring == null ? "SOAP Fault" : faultstring.getTextContent());
        }
        Element result = body == null ? null : firstChild(body);
        response = result == null || result.getAttributeNS(XSI, "nil").equals("true")
                ? null : new SoapPrimitive(result.getTextContent());
    }

    private static Element firstChild(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }
}
