/*
 * SAX callbacks that turn each <xml> element into a Beauty and append it to the list given to the
 * constructor. startElement opens a new Beauty on <xml> and clears the text buffer, and characters
 * collects text. endElement copies the trimmed text of appid, prepay_id and nonce_str into the
 * open Beauty and appends it when </xml> closes.
 */
package com.belvavan.dirver.utils.xmlsax;

import com.belvavan.dirver.entity.Beauty;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析微信统一下单返回的XML，每个 xml 节点生成一个 Beauty
 */
public class XmlSAXHandler extends DefaultHandler {
    private ArrayList<Beauty> list;
    private Beauty beauty;
    private StringBuilder text = new StringBuilder();

    public XmlSAXHandler(ArrayList<Beauty> list) {
        this.list = list;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // Clearing the buffer at every start tag keeps only the text of the latest element, so a
        // child's value never carries its parent's leading text.
        text.setLength(0);
        if ("xml".equals(qName)) {
            beauty = new Beauty();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // Elements outside an <xml> block, and any after it closes, are ignored because beauty is
        // null then.
        if (beauty == null) {
            return;
        }
        String value = text.toString().trim();
        if ("appid".equals(qName)) {
            beauty.setAppid(value);
        } else if ("prepay_id".equals(qName)) {
            beauty.setPrepay_id(value);
        } else if ("nonce_str".equals(qName)) {
            beauty.setNonce_str(value);
        } else if ("xml".equals(qName)) {
            list.add(beauty);
            beauty = null;
        }
    }
}
