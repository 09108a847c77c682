/*
 * Holds a response whose payload is a list of content records, on top of whatever BaseResponse
 * already carries. Each record is a DataBean made of text identifiers and flags, time values kept
 * as text, boxed counters, several lists and loosely typed location and media fields. Two nested
 * types hang off it: OriginBean holds a second set of media fields, and ChannelBean holds id/title
 * pairs used by both the channel and column lists. No method does more than store or return a
 * reference, so every field is null until its setter is called. All four classes implement
 * Serializable, so Java serialization of a record works only if the values held in Object and
 * List<?> fields are serializable at run time.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * getData hands back the stored list itself, not a copy, so adding or removing entries through it
 * changes this response; it returns null, not an empty list, when nothing was set.
 */
public class SecurityReminderBean extends BaseResponse implements Serializable {
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }
    /**
     * Keeps the caller's list reference as is, so later edits the caller makes to that list show
     * up here; passing null clears the payload.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }
    /**
     * One content record. Every field is a plain reference with a matching getter and setter and
     * no checks, so out-of-range counts or malformed time text pass through unchanged.
     */
    public static class DataBean implements Serializable{
        /**
         * Typed as Object, like the other location and several media fields below, so it holds
         * whatever value was put in. Callers must test the runtime type before casting, and a
         * wrong cast throws ClassCastException.
         */
        private Object address;
        private String author;
        /**
         * Flag-like values such as commentSwitch, isOriginal, isPoster and the mediaIs fields are
         * kept as String, not boolean, so a test must compare text and also handle null.
         */
        private String commentSwitch;
        private String content;
        private String contentCode;
        private String contentType;
        private String coverType;
        /**
         * Each time appears twice as text, for example createTime and createTimeStamp. Neither is
         * parsed here, so any conversion to a number or date happens in the caller and must cope
         * with null or non-numeric text.
         */
        private String createTime;
        private String createTimeStamp;
        private String docType;
        private String id;
        private String isOriginal;
        private String isPoster;
        private String mediaIcon;
        private String mediaId;
        private String mediaIdentificationType;
        private String mediaIsIdentification;
        private String mediaIsPartner;
        private String mediaName;
        private String mediaStatus;
        private String mediaType;
        /**
         * The nested OriginBean repeats the media name, icon, pgcId and flag fields of this
         * record. The two copies are separate objects, and nothing here keeps them in step.
         */
        private OriginBean origin;
        private String pgcId;
        private String posterUrl;
        /**
         * Kept as text, so ordering records by it compares strings: "10" sorts before "9" unless
         * the caller parses both to numbers first.
         */
        private String priority;
        private String releaseTime;
        private String releaseTimeStamp;
        private String shareUrl;
        private String shoulderTitle;
        private String summary;
        private String title;
        private String updateTime;
        private String updateTimeStamp;
        private String viceTitle;
        /**
         * channel and column both hold ChannelBean, so one id/title type serves two lists. Either
         * list may be null or empty, and the two are never merged or cross-checked.
         */
        private List<ChannelBean> channel;
        private List<String> onePublish;
        private List<ChannelBean> column;
        private List<String> productCode;
        /**
         * Wildcard lists accept any element type. Reading an element yields Object, and nothing
         * but null can be added through the List<?> returned by the getter.
         */
        private List<?> at;
        private List<?> category;
        private List<?> relatedCircle;
        private List<?> relatedNews;
        private List<?> relatedTopic;
        private List<?> special;
        /**
         * Elements are boxed Long, so any element can be null, and unboxing such an element to
         * long throws NullPointerException.
         */
        private List<Long> sort;
        private List<?> tag;
        private String executiveEditor;
        /**
         * Counters are boxed Integer rather than int, so an unset count stays null and differs
         * from 0. A line such as int n = bean.getCollectCount() throws NullPointerException in
         * that case.
         */
        private Integer collectCount;
        private Integer commentCount;
        private Integer contentCount;
        private Integer goodsCount;
        private Integer livePersonPlus;
        private Integer liveViewPlus;
        private Integer mediaCount;
        private Integer playCount;
        private Integer shareCount;
        private Integer upCount;
        private Integer viewCount;
        private Integer viewExitCount;
        private Integer viewPersonCount;
        /**
         * Object-typed, so the shape of the stored value is not fixed by this class; check its
         * type before use.
         */
        private Object cover;
        private Object mediaGender;
        private Object mediaSignature;
        private Object showType;
        private Object isMod;
        private Object thirdId;
        private Object thirdContentId;
        private String shortTitle;
        /**
         * Each location level comes as a name and code pair (city/cityCode, country/countryCode,
         * district/districtCode, province/provinceCode). All are Object, so neither half is
         * guaranteed to be a String.
         */
        private Object city;
        private Object cityCode;
        private Object country;
        private Object countryCode;
        private Object district;
        private Object districtCode;
        private Object province;
        private Object provinceCode;
        /**
         * Independent of the sort list above. Neither getter reads or updates the other, so the
         * two can disagree.
         */
        private Object sortOrder;

        /**
         * Accessors below follow no fixed order relative to the field declarations. Each one reads
         * or writes only its own field.
         */
        public Object getCountry() {
            return country;
        }

        public void setCountry(Object country) {
            this.country = country;
        }

        public Object getThirdContentId() {
            return thirdContentId;
        }

        public void setThirdContentId(Object thirdContentId) {
            this.thirdContentId = thirdContentId;
        }

        public Object getIsMod() {
            return isMod;
        }

        public void setIsMod(Object isMod) {
            this.isMod = isMod;
        }

        /**
         * Returns the boxed value as stored, possibly null; no default of 0 is substituted, so
         * null-check before arithmetic.
         */
        public Integer getUpCount() {
            return upCount;
        }

        public void setUpCount(Integer upCount) {
            this.upCount = upCount;
        }

        public String getIsPoster() {
            return isPoster;
        }

        public void setIsPoster(String isPoster) {
            this.isPoster = isPoster;
        }

        public Integer getViewPersonCount() {
            return viewPersonCount;
        }

        public void setViewPersonCount(Integer viewPersonCount) {
            this.viewPersonCount = viewPersonCount;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public Integer getViewExitCount() {
            return viewExitCount;
        }

        public void setViewExitCount(Integer viewExitCount) {
            this.viewExitCount = viewExitCount;
        }

        public Object getCover() {
            return cover;
        }

        public void setCover(Object cover) {
            this.cover = cover;
        }

        public String getCoverType() {
            return coverType;
        }

        public void setCoverType(String coverType) {
            this.coverType = coverType;
        }

        public Integer getShareCount() {
            return shareCount;
        }

        public void setShareCount(Integer shareCount) {
            this.shareCount = shareCount;
        }

        public Object getProvince() {
            return province;
        }

        public void setProvince(Object province) {
            this.province = province;
        }

        public String getMediaIsIdentification() {
            return mediaIsIdentification;
        }

        public void setMediaIsIdentification(String mediaIsIdentification) {
            this.mediaIsIdentification = mediaIsIdentification;
        }

        public Integer getMediaCount() {
            return mediaCount;
        }

        public void setMediaCount(Integer mediaCount) {
            this.mediaCount = mediaCount;
        }

        public Object getShowType() {
            return showType;
        }

        public void setShowType(Object showType) {
            this.showType = showType;
        }

        public String getViceTitle() {
            return viceTitle;
        }

        public void setViceTitle(String viceTitle) {
            this.viceTitle = viceTitle;
        }

        /**
         * id is a String, so compare two records' ids with equals, not ==, which only tests
         * reference identity.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public Integer getContentCount() {
            return contentCount;
        }

        public void setContentCount(Integer contentCount) {
            this.contentCount = contentCount;
        }

        public Object getMediaSignature() {
            return mediaSignature;
        }

        public void setMediaSignature(Object mediaSignature) {
            this.mediaSignature = mediaSignature;
        }

        public Object getThirdId() {
            return thirdId;
        }

        public void setThirdId(Object thirdId) {
            this.thirdId = thirdId;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getMediaStatus() {
            return mediaStatus;
        }

        public void setMediaStatus(String mediaStatus) {
            this.mediaStatus = mediaStatus;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getPriority() {
            return priority;
        }

        public void setPriority(String priority) {
            this.priority = priority;
        }

        public String getExecutiveEditor() {
            return executiveEditor;
        }

        public void setExecutiveEditor(String executiveEditor) {
            this.executiveEditor = executiveEditor;
        }

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public Integer getPlayCount() {
            return playCount;
        }

        public void setPlayCount(Integer playCount) {
            this.playCount = playCount;
        }

        public Integer getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(Integer goodsCount) {
            this.goodsCount = goodsCount;
        }

        public Integer getLivePersonPlus() {
            return livePersonPlus;
        }

        public void setLivePersonPlus(Integer livePersonPlus) {
            this.livePersonPlus = livePersonPlus;
        }

        public Object getSortOrder() {
            return sortOrder;
        }

        public void setSortOrder(Object sortOrder) {
            this.sortOrder = sortOrder;
        }

        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        /**
         * Returned exactly as stored. Nothing checks that it is non-empty or a well-formed address
         * before a caller opens or shares it.
         */
        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getCommentSwitch() {
            return commentSwitch;
        }

        public void setCommentSwitch(String commentSwitch) {
            this.commentSwitch = commentSwitch;
        }

        public String getContentCode() {
            return contentCode;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public Object getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(Object districtCode) {
            this.districtCode = districtCode;
        }

        public Object getCity() {
            return city;
        }

        public void setCity(Object city) {
            this.city = city;
        }

        public Object getCityCode() {
            return cityCode;
        }

        public void setCityCode(Object cityCode) {
            this.cityCode = cityCode;
        }

        /**
         * Returns the nested object itself, so changes made through it alter this record. It is
         * null when no origin was set.
         */
        public OriginBean getOrigin() {
            return origin;
        }

        public void setOrigin(OriginBean origin) {
            this.origin = origin;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Text, not a number, so string comparison is only numerically right when both stamps have
         * the same digit count: "999" sorts after "1000" as strings.
         */
        public String getUpdateTimeStamp() {
            return updateTimeStamp;
        }

        public void setUpdateTimeStamp(String updateTimeStamp) {
            this.updateTimeStamp = updateTimeStamp;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getMediaGender() {
            return mediaGender;
        }

        public void setMediaGender(Object mediaGender) {
            this.mediaGender = mediaGender;
        }

        public Integer getLiveViewPlus() {
            return liveViewPlus;
        }

        public void setLiveViewPlus(Integer liveViewPlus) {
            this.liveViewPlus = liveViewPlus;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public void setPosterUrl(String posterUrl) {
            this.posterUrl = posterUrl;
        }

        public Object getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(Object countryCode) {
            this.countryCode = countryCode;
        }

        public String getMediaIdentificationType() {
            return mediaIdentificationType;
        }

        public void setMediaIdentificationType(String mediaIdentificationType) {
            this.mediaIdentificationType = mediaIdentificationType;
        }

        public Integer getViewCount() {
            return viewCount;
        }

        public void setViewCount(Integer viewCount) {
            this.viewCount = viewCount;
        }

        public String getShoulderTitle() {
            return shoulderTitle;
        }

        public void setShoulderTitle(String shoulderTitle) {
            this.shoulderTitle = shoulderTitle;
        }

        public String getPgcId() {
            return pgcId;
        }

        public void setPgcId(String pgcId) {
            this.pgcId = pgcId;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        /**
         * Returns the raw Object; a caller that needs text should test instanceof String rather
         * than rely on toString, which prints the word null for a null field when concatenated.
         */
        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public Object getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(Object provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public String getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(String createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public Integer getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(Integer collectCount) {
            this.collectCount = collectCount;
        }

        public String getReleaseTimeStamp() {
            return releaseTimeStamp;
        }

        public void setReleaseTimeStamp(String releaseTimeStamp) {
            this.releaseTimeStamp = releaseTimeStamp;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getIsOriginal() {
            return isOriginal;
        }

        public void setIsOriginal(String isOriginal) {
            this.isOriginal = isOriginal;
        }

        public String getMediaIcon() {
            return mediaIcon;
        }

        public void setMediaIcon(String mediaIcon) {
            this.mediaIcon = mediaIcon;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMediaIsPartner() {
            return mediaIsPartner;
        }

        public void setMediaIsPartner(String mediaIsPartner) {
            this.mediaIsPartner = mediaIsPartner;
        }

        /**
         * List getters hand back the stored list itself, not a copy, and null when unset, so check
         * for null before iterating.
         */
        public List<?> getRelatedCircle() {
            return relatedCircle;
        }

        public void setRelatedCircle(List<?> relatedCircle) {
            this.relatedCircle = relatedCircle;
        }

        public List<ChannelBean> getChannel() {
            return channel;
        }

        public void setChannel(List<ChannelBean> channel) {
            this.channel = channel;
        }

        public List<String> getOnePublish() {
            return onePublish;
        }

        public void setOnePublish(List<String> onePublish) {
            this.onePublish = onePublish;
        }

        public List<?> getTag() {
            return tag;
        }

        public void setTag(List<?> tag) {
            this.tag = tag;
        }

        /**
         * Returns the live List<Long>; sorting or editing it in place changes this record's copy
         * too.
         */
        public List<Long> getSort() {
            return sort;
        }

        public void setSort(List<Long> sort) {
            this.sort = sort;
        }

        public List<?> getAt() {
            return at;
        }

        public void setAt(List<?> at) {
            this.at = at;
        }

        public List<?> getRelatedNews() {
            return relatedNews;
        }

        public void setRelatedNews(List<?> relatedNews) {
            this.relatedNews = relatedNews;
        }

        public List<?> getRelatedTopic() {
            return relatedTopic;
        }

        public void setRelatedTopic(List<?> relatedTopic) {
            this.relatedTopic = relatedTopic;
        }

        public List<ChannelBean> getColumn() {
            return column;
        }

        public void setColumn(List<ChannelBean> column) {
            this.column = column;
        }

        public List<?> getSpecial() {
            return special;
        }

        public void setSpecial(List<?> special) {
            this.special = special;
        }

        public List<String> getProductCode() {
            return productCode;
        }

        public void setProductCode(List<String> productCode) {
            this.productCode = productCode;
        }

        public List<?> getCategory() {
            return category;
        }

        public void setCategory(List<?> category) {
            this.category = category;
        }

        /**
         * Media details attached to a DataBean through its origin field. It implements
         * Serializable so a DataBean holding one can still be serialized.
         */
        public static class OriginBean implements Serializable {

            private Object thirdMediaId;
            /**
             * Object here, while DataBean declares its mediaIdentificationType as String, so
             * moving the value between the two needs a type check or conversion.
             */
            private Object mediaIdentificationType;
            private String mediaIcon;
            private String mediaIsIdentification;
            private String mediaIsPartner;
            private String mediaName;
            private String pgcId;

            public String getMediaIcon() {
                return mediaIcon;
            }

            public void setMediaIcon(String mediaIcon) {
                this.mediaIcon = mediaIcon;
            }

            public String getMediaIsIdentification() {
                return mediaIsIdentification;
            }

            public void setMediaIsIdentification(String mediaIsIdentification) {
                this.mediaIsIdentification = mediaIsIdentification;
            }

            public Object getThirdMediaId() {
                return thirdMediaId;
            }

            public void setThirdMediaId(Object thirdMediaId) {
                this.thirdMediaId = thirdMediaId;
            }

            public Object getMediaIdentificationType() {
                return mediaIdentificationType;
            }

            public void setMediaIdentificationType(Object mediaIdentificationType) {
                this.mediaIdentificationType = mediaIdentificationType;
            }

            public String getMediaIsPartner() {
                return mediaIsPartner;
            }

            public void setMediaIsPartner(String mediaIsPartner) {
                this.mediaIsPartner = mediaIsPartner;
            }

            public String getPgcId() {
                return pgcId;
            }

            public void setPgcId(String pgcId) {
                this.pgcId = pgcId;
            }

            public String getMediaName() {
                return mediaName;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }
        }

        /**
         * A bare id/title pair shared by the channel and column lists. It defines no equals or
         * hashCode, so two entries with the same id stay distinct in sets and in List.contains.
         */
        public static class ChannelBean implements Serializable {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
