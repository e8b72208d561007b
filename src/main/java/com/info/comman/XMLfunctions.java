package com.info.comman;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the form handler's XML replies (.NET DataSet rows).
 */
public class XMLfunctions {

	/**
	 * The parsed document, or null when the text is not XML.
	 */
	public static Document XMLfromString(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLfunctions", "" + e);
			return null;
		}
	}

	/**
	 * The text of the first child element named tag, or "" when there is none.
	 */
	public static String getValue(Element e, String tag) {
		NodeList list = e.getElementsByTagName(tag);
		if (list.getLength() == 0) {
			return "";
		}
		return list.item(0).getTextContent();
	}
}
