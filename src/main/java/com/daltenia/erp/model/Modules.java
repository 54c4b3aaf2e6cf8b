package com.daltenia.erp.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 *<p>Title: Modules</p>
 *<p>Description: 模块描述, modules.xml 的根元素</p>
 */

@XmlRootElement(name = "modules")
@XmlAccessorType(XmlAccessType.FIELD)
public class Modules {

}
