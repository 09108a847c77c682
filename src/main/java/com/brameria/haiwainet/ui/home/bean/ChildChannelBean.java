/*
 * Holds one channel column record, with a getter and setter for every field except the Gson
 * helper, and can be passed wherever a WrapContent is expected. Its one derived value,
 * getTemplateTypeBean, parses the JSON text in templateType into a TemplateTypeBean through a Gson
 * instance that is created lazily and reused on this object. The parsed result is not kept, so
 * every call parses again and reflects the current templateType.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.google.gson.Gson;
import com.brameria.haiwainet.framework.util.StringUtil;

import java.io.Serializable;
import java.util.List;

public class ChildChannelBean implements WrapContent, Serializable {


    /**
     * Object-typed fields take any JSON value; when Gson fills them, objects become maps, arrays
     * become lists and numbers become Double, so check the runtime type before casting.
     */
    private Object subColumnList;
    private Object description;
    /**
     * Codes and times are long, so values past int range fit; a key absent from the input leaves a
     * primitive at zero, which cannot be told apart from a real zero.
     */
    private long channelCode;
    private long createTime;
    private String columnId;
    private long columnCode;
    private int parentColumn;
    private Object englishDirectory;
    private String columnName;
    private String productCode;
    private String creator;
    private Object approval;
    private Object locked;
    private int status;
    private int sort;
    /**
     * Holds JSON text rather than a plain name; getTemplateTypeBean parses it on demand while
     * getTemplateType still exposes the raw string.
     */
    private String templateType;
    private Object linkUrl;
    private String pathIdentifier;
    private Object metaTitle;
    private Object metaKeywords;
    private Object metaDesc;
    private long updateTime;
    private Object keywords;
    private int display;
    private String img;
    private int isService;
    /**
     * The element type is left open, so entries are not checked; a Gson-filled list holds maps,
     * strings or Doubles depending on the JSON.
     */
    private List<?> relationPcColumns;
    private int level;
    /**
     * Transient, so Java serialization of this bean skips it and Gson does not map it as data; it
     * comes back null after deserialization.
     */
    private transient Gson gson;

    /**
     * Returns a fresh TemplateTypeBean parsed from templateType, or null when StringUtil.isNotNull
     * rejects it. For example, with templateType null no parsing happens and null comes back; with
     * JSON object text, two calls give two separate instances. Malformed text makes Gson throw
     * JsonSyntaxException out of this method.
     */
    public TemplateTypeBean getTemplateTypeBean() {
        // Built only on first use, which also rebuilds it after the transient field returns null
        // from deserialization.
        if (gson == null) {
            gson = new Gson();
        }
        if (StringUtil.isNotNull(templateType)) {
            TemplateTypeBean type = gson.fromJson(templateType, TemplateTypeBean.class);
            return type;
        }
        return null;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public long getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(long columnCode) {
        this.columnCode = columnCode;
    }

    public int getParentColumn() {
        return parentColumn;
    }

    public void setParentColumn(int parentColumn) {
        this.parentColumn = parentColumn;
    }

    public Object getEnglishDirectory() {
        return englishDirectory;
    }

    public void setEnglishDirectory(Object englishDirectory) {
        this.englishDirectory = englishDirectory;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getPathIdentifier() {
        return pathIdentifier;
    }

    public void setPathIdentifier(String pathIdentifier) {
        this.pathIdentifier = pathIdentifier;
    }

    public Object getKeywords() {
        return keywords;
    }

    public void setKeywords(Object keywords) {
        this.keywords = keywords;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public Object getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(Object linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsService() {
        return isService;
    }

    public void setIsService(int isService) {
        this.isService = isService;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(long channelCode) {
        this.channelCode = channelCode;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Object getMetaTitle() {
        return metaTitle;
    }

    public void setMetaTitle(Object metaTitle) {
        this.metaTitle = metaTitle;
    }

    public Object getMetaKeywords() {
        return metaKeywords;
    }

    public void setMetaKeywords(Object metaKeywords) {
        this.metaKeywords = metaKeywords;
    }

    public Object getMetaDesc() {
        return metaDesc;
    }

    public void setMetaDesc(Object metaDesc) {
        this.metaDesc = metaDesc;
    }

    public Object getApproval() {
        return approval;
    }

    public void setApproval(Object approval) {
        this.approval = approval;
    }

    public Object getLocked() {
        return locked;
    }

    public void setLocked(Object locked) {
        this.locked = locked;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getSubColumnList() {
        return subColumnList;
    }

    public void setSubColumnList(Object subColumnList) {
        this.subColumnList = subColumnList;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean.
     */
    public List<?> getRelationPcColumns() {
        return relationPcColumns;
    }

    public void setRelationPcColumns(List<?> relationPcColumns) {
        this.relationPcColumns = relationPcColumns;
    }
}
