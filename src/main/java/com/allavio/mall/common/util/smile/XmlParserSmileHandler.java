/*
 * A SAX handler that builds one SmileBean per emote element and collects the beans in document
 * order for getDataList. Attributes are read by position, not by name: the first goes to cht, then
 * gif, type, chs and png, so the attribute order in the XML decides each field.
 */
package com.allavio.mall.common.util.smile;

import com.allavio.mall.common.android.bean.SmileBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParserSmileHandler extends DefaultHandler {

    SmileBean provinceModel;

    private List<SmileBean> provinceList = new ArrayList<>();

    public XmlParserSmileHandler() {
    }

    public List<SmileBean> getDataList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // An emote with fewer than five attributes gets null for the missing ones, since SAX
        // returns null for an index out of range.
        if (qName.equals("emote")) {
            provinceModel = new SmileBean();
            provinceModel.setCht(attributes.getValue(0));
            provinceModel.setGif(attributes.getValue(1));
            provinceModel.setType(attributes.getValue(2));
            provinceModel.setChs(attributes.getValue(3));
            provinceModel.setPng(attributes.getValue(4));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // The bean is added at the closing tag; elements other than emote are ignored.
        if (qName.equals("emote")) {
            provinceList.add(provinceModel);
        }
    }
}
