// Small stand-in for the ksoap2 library, written for this app: only the members the app calls
// (plus the internal hooks its transport needs). Not the library's own code.
package org.ksoap2.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/**
 * SOAP 1.1 envelope. Writes the request from a {@link SoapObject} (one element per property,
 * in the order added) and reads the reply: {@link #getResponse()} gives the text of the single
 * child of the Body's first element as a {@link SoapPrimitive}.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {

    /**
     * When true (what the app always sets) the parameters are written in the request's
     * namespace, as a .NET service expects; when false they are written unqualified.
     */
    public boolean dotNet;

    private SoapObject request;
    private Object response;
    private SoapFault fault;

    public SoapSerializationEnvelope(int version) {
        super(version);
        if (version != VER11) {
            throw new IllegalArgumentException("only SOAP 1.1 (" + VER11 + ") is supported, got " + version);
        }
    }

    /** Sets the request to send; the app passes a {@link SoapObject}. */
    public void setOutputSoapObject(Object soapObject) {
        if (soapObject != null && !(soapObject instanceof SoapObject)) {
            throw new IllegalArgumentException("expected a SoapObject, got " + soapObject.getClass().getName());
        }
        this.request = (SoapObject) soapObject;
    }

    /**
     * The reply's result: a {@link SoapPrimitive} holding the text of the single child of the
     * Body's first element; null when that element has no child element (or the child is
     * xsi:nil), or before a reply was read.
     *
     * @throws SoapFault when the reply was a SOAP Fault
     */
    public Object getResponse() throws SoapFault {
        if (fault != null) {
            throw fault;
        }
        return response;
    }

    // ---------------------------------------------------------------- writing

    @Override
    public byte[] writeRequest() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI)
          .append("\" xmlns:d=\"").append(XSD)
          .append("\" xmlns:c=\"").append(ENC)
          .append("\" xmlns:v=\"").append(ENV11).append("\">");
        sb.append("<v:Header /><v:Body>");
        if (request != null) {
            writeRequestElement(sb, request);
        }
        sb.append("</v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private void writeRequestElement(StringBuilder sb, SoapObject obj) {
        String ns = obj.getNamespace();
        boolean hasNs = ns != null && ns.length() > 0;
        String tag;
        if (dotNet || !hasNs) {
            // The operation element declares the default namespace, so the parameter
            // elements below it are in the request's namespace too.
            tag = obj.getName();
            sb.append('<').append(tag);
            if (hasNs) {
                sb.append(" xmlns=\"");
                escape(sb, ns, true);
                sb.append('"');
            }
            sb.append('>');
        } else {
            // Operation qualified by a prefix; parameters unqualified.
            tag = "n0:" + obj.getName();
            sb.append('<').append(tag).append(" xmlns:n0=\"");
            escape(sb, ns, true);
            sb.append("\">");
        }
        for (PropertyInfo p : obj.getProperties()) {
            String name = p.getName();
            Object value = p.getValue();
            if (value == null) {
                sb.append('<').append(name).append(" i:nil=\"true\" />");
            } else {
                sb.append('<').append(name).append('>');
                escape(sb, String.valueOf(value), false);
                sb.append("</").append(name).append('>');
            }
        }
        sb.append("</").append(tag).append('>');
    }

    /** XML-escapes text (or an attribute value). Characters XML 1.0 cannot carry are dropped. */
    private static void escape(StringBuilder sb, String s, boolean attribute) {
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(attribute ? "&quot;" : "\""); break;
                case '\r': sb.append("&#13;"); break;
                case '\t': sb.append(attribute ? "&#9;" : "\t"); break;
                case '\n': sb.append(attribute ? "&#10;" : "\n"); break;
                default:
                    if (Character.isHighSurrogate(ch) && i + 1 < s.length()
                            && Character.isLowSurrogate(s.charAt(i + 1))) {
                        sb.append(ch).append(s.charAt(++i));
                    } else if (ch < 0x20 || Character.isSurrogate(ch) || ch == 0xFFFE || ch == 0xFFFF) {
                        // not representable in XML 1.0: dropped
                    } else {
                        sb.append(ch);
                    }
            }
        }
    }

    // ---------------------------------------------------------------- reading

    @Override
    public SoapFault readResponse(InputStream in) throws IOException, XmlPullParserException {
        response = null;
        fault = null;

        Document doc = parse(in);
        Element env = doc.getDocumentElement();
        if (env == null || !"Envelope".equals(localName(env))) {
            throw new XmlPullParserException("reply is not a SOAP envelope (root element "
                    + (env == null ? "missing" : "<" + env.getNodeName() + ">") + ")");
        }
        Element body = null;
        for (Element e = firstChildElement(env); e != null; e = nextSiblingElement(e)) {
            if ("Body".equals(localName(e))) {
                body = e;
                break;
            }
        }
        if (body == null) {
            throw new XmlPullParserException("SOAP envelope has no Body");
        }
        Element first = firstChildElement(body);
        if (first == null) {
            return null;
        }
        if ("Fault".equals(localName(first))) {
            fault = new SoapFault(childText(first, "faultcode"), childText(first, "faultstring"),
                    childText(first, "faultactor"));
            return fault;
        }
        Element result = firstChildElement(first);
        if (result != null && !isNil(result)) {
            response = new SoapPrimitive(result.getNamespaceURI(), localName(result), result.getTextContent());
        }
        return null;
    }

    private static Document parse(InputStream in) throws IOException, XmlPullParserException {
        byte[] bytes = readAll(in);
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setCoalescing(true);
            f.setExpandEntityReferences(false);
            try {
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (Exception ignored) {
                // parser without that feature: keep going
            }
            DocumentBuilder b = f.newDocumentBuilder();
            b.setErrorHandler(new org.xml.sax.ErrorHandler() {
                @Override
                public void warning(org.xml.sax.SAXParseException e) {
                }

                @Override
                public void error(org.xml.sax.SAXParseException e) throws SAXException {
                    throw e;
                }

                @Override
                public void fatalError(org.xml.sax.SAXParseException e) throws SAXException {
                    throw e;
                }
            });
            return b.parse(new java.io.ByteArrayInputStream(bytes));
        } catch (SAXException e) {
            throw new XmlPullParserException("unparsable SOAP reply: " + e.getMessage(), null, e);
        } catch (ParserConfigurationException e) {
            throw new XmlPullParserException("no XML parser: " + e.getMessage(), null, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static boolean isNil(Element e) {
        String v = e.getAttributeNS(XSI, "nil");
        if (v == null || v.isEmpty()) {
            v = e.getAttributeNS(XSI, "null");
        }
        return "true".equals(v) || "1".equals(v);
    }

    private static String childText(Element parent, String local) {
        for (Element e = firstChildElement(parent); e != null; e = nextSiblingElement(e)) {
            if (local.equals(localName(e))) {
                return e.getTextContent();
            }
        }
        return null;
    }

    private static String localName(Node n) {
        String l = n.getLocalName();
        if (l == null) {
            l = n.getNodeName();
            int c = l.indexOf(':');
            if (c >= 0) {
                l = l.substring(c + 1);
            }
        }
        return l;
    }

    private static Element firstChildElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Element nextSiblingElement(Node node) {
        for (Node n = node.getNextSibling(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                return (Element) n;
            }
        }
        return null;
    }
}
