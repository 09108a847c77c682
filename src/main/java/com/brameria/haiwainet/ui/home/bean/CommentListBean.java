/*
 * Models a comment-list response: a BaseResponse subclass whose data list holds DataBean comments,
 * and each DataBean can carry nested ReplyListBean replies in two separate lists, commentReply and
 * replyList. The classes are plain field holders with getters and setters. Their constructors
 * build a bean locally, start auditStatus at "AUDIT-00" and, in DataBean, copy commentType into
 * commentOptions. DataBean and ReplyListBean each expose isNoClick, which derives a flag from
 * auditStatus through StringUtil.setStrText. Every class declared here implements Serializable, so
 * the nested beans can go through Java serialization together with the outer one.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data list to what BaseResponse carries; data is null until set, so callers of
 * getData must handle null as well as an empty list.
 */
public class CommentListBean extends BaseResponse implements Serializable {


    private List<DataBean> data;

    /**
     * Returns the stored list reference itself, so a caller that adds or removes items changes the
     * list this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference without copying it; later changes made through the caller's list
     * show up here, and passing null clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment entry, holding author fields (media-prefixed), fields prefixed related, the
     * to-prefixed fields that the notes describe as the commented-on party, place codes and names,
     * counters and two reply lists. It has no no-argument constructor, only the two below, and
     * each leaves the fields it does not take at Java defaults (null, 0, false).
     */
    public static class DataBean implements Serializable {

        /**
         * Kept apart from id: neither constructor sets commentId, so a locally built entry has a
         * null commentId until setCommentId is called.
         */
        private String commentId;
        private String mediaIdentificationType;//评论者媒体标志类型：1为实名，2是官方
        private String toMediaIdentificationType;
        private String country;
        private String relatedCover;
        private String auditStatus;
        private String mediaId;
        private String isSelected;//1是精选评论，0是普通评论
        private String relatedMediaId;
        private String relatedTitle;
        private String contentType;
        private String relatedPgcId;
        private String relatedId;
        private String createTime;
        private String collectCount;
        /**
         * The numeric timestamp and the createTime string are separate fields that nothing here
         * keeps in step; the constructors fill only createTimeStamp, so createTime stays null on
         * locally built entries.
         */
        private long createTimeStamp;
        private String content;
        private String isAuthor;
        private String mediaName;
        private String mediaIcon;
        private String mediaType;
        private String relatedMediaType;//相关媒体类型，01图文，02视频，多个用逗号拼接
        private String relatedType;
        private String contentCode;
        private String districtCode;
        private String realMediaId;
        private String docType;

        private String commentType;//评论类型：1为普通评论，2为回复评论
        private String commentOptions;
        private String pgcId;//媒体Id
        private String id;
        private String replyId;//父级id
        private String toMediaIcon;//被评论者的图标
        private String cityCode;
        private String provinceCode;

        /**
         * Both reply lists have the same element type but are independent fields; nothing here
         * copies one into the other, and neither constructor sets them, so both are null until
         * their setters are called.
         */
        private List<ReplyListBean> commentReply;
        private List<ReplyListBean> replyList;

        private String releaseTime;
        private String districtName;
        /**
         * A long here, while ReplyListBean declares releaseTimeStamp as a String, so moving the
         * value between the two classes needs a conversion.
         */
        private long releaseTimeStamp;
        private String countryName;
        private String cityName;
        private String provinceName;

        private String toMediaType;//被评论者媒体类型，01为图文，02为视频，多个用逗号拼接
        private String toMediaName;//被评论着媒体名称
        private String toMediaId;//被评论者媒体id
        private String toMediaIsAuthor;//被评论者的媒体名是否显示V，0不显示，1显示
        private String toPgcId;//被评论者媒体pgcId
        /**
         * Both identification flags default to 0; the first constructor sets only
         * mediaIsIdentification, so toMediaIsIdentification stays 0 unless its setter is called.
         */
        private int mediaIsIdentification;
        private int toMediaIsIdentification;
        /**
         * Public and also reached through isUp() and setUp(boolean), so direct writes and setter
         * writes touch the same value; neither DataBean constructor sets it, so it starts false.
         */
        public boolean isUp;

        private int commentCount;
        private int playCount;
        /**
         * The zero initializer is overwritten by both constructors, which take upCount as an
         * argument.
         */
        private int upCount = 0;

        /**
         * Builds an entry that also names a target: besides author data it fills toMediaName,
         * toMediaType, toMediaIsAuthor, toMediaIcon and replyId. auditStatus starts at "AUDIT-00"
         * and commentOptions receives the same value as commentType. Fields not passed, such as
         * commentId, createTime, the place names, toMediaIsIdentification, isUp and both reply
         * lists, keep Java defaults.
         */
        public DataBean(String country, int upCount, String mediaId,
                        String content, String isAuthor, String mediaName,
                        String mediaType, String mediaIcon,
                        String toMediaName, String toMediaType, String toMediaIsAuthor, String toMediaIcon,
                        int mediaIsIdentification, long createTimeStamp,
                        String id, String replyId, String commentType) {
            this.country = country;
            this.upCount = upCount;
            this.mediaId = mediaId;
            this.content = content;
            this.isAuthor = isAuthor;
            this.mediaName = mediaName;
            this.mediaType = mediaType;
            this.mediaIcon = mediaIcon;
            this.toMediaName = toMediaName;
            this.toMediaType = toMediaType;
            this.toMediaIsAuthor = toMediaIsAuthor;
            this.createTimeStamp = createTimeStamp;
            this.mediaIsIdentification = mediaIsIdentification;
            this.id = id;
            this.auditStatus = "AUDIT-00";
            this.toMediaIcon = toMediaIcon;
            this.commentType = commentType;
            // commentOptions is only seeded here; a later setCommentType does not update it, so
            // the two values can differ after construction.
            this.commentOptions = commentType;
            this.replyId = replyId;
        }

        /**
         * The same as the constructor above minus the target fields and replyId, which stay null.
         * The parameter order differs between the two constructors (createTimeStamp third here,
         * and mediaId after mediaType), and most parameters are Strings, so passing mediaIcon
         * where mediaId is expected still compiles and swaps the values.
         */
        public DataBean(String country, int upCount, long createTimeStamp,
                        String content, String isAuthor, String mediaName,
                        String mediaType, String mediaId, String mediaIcon,
                        int mediaIsIdentification, String id, String commentType) {
            this.country = country;
            // Same starting audit value as the other constructor, so isNoClick evaluates against
            // "AUDIT-00" until setAuditStatus replaces it.
            this.auditStatus = "AUDIT-00";
            this.upCount = upCount;
            this.createTimeStamp = createTimeStamp;
            this.content = content;
            this.isAuthor = isAuthor;
            this.mediaName = mediaName;
            this.mediaType = mediaType;
            this.mediaId = mediaId;
            this.mediaIcon = mediaIcon;
            this.commentType = commentType;
            this.commentOptions = commentType;
            this.mediaIsIdentification = mediaIsIdentification;
            this.id = id;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        /**
         * Reads relatedRealMediaId, which is declared further down among the accessors; Java field
         * order does not affect access, and no constructor sets it, so it is null until set.
         */
        public String getRelatedRealMediaId() {
            return relatedRealMediaId;
        }

        public void setRelatedRealMediaId(String relatedRealMediaId) {
            this.relatedRealMediaId = relatedRealMediaId;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        /**
         * A null auditStatus gives false. A non-null status gives true unless
         * StringUtil.setStrText of it equals "AUDIT-01" exactly (String.equals is case-sensitive).
         * The null check runs first, so setStrText is only ever called with a non-null value here.
         * Example: an entry whose status was set to null through setAuditStatus reports false.
         */
        public boolean isNoClick() {
            if (this.auditStatus != null && !StringUtil.setStrText(this.auditStatus).equals("AUDIT-01")) {
                return true;
            } else {
                return false;
            }
        }

        public int getUpCount() {
            return upCount;
        }

        public void setUpCount(int upCount) {
            this.upCount = upCount;
        }

        /**
         * Declared between accessors rather than with the other fields; its getter and setter
         * appear earlier in the class.
         */
        private String relatedRealMediaId;

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsAuthor() {
            return isAuthor;
        }

        public void setIsAuthor(String isAuthor) {
            this.isAuthor = isAuthor;
        }

        public String getRelatedType() {
            return relatedType;
        }

        public void setRelatedType(String relatedType) {
            this.relatedType = relatedType;
        }

        /**
         * countryCode is declared just below these accessors, and neither constructor sets it, so
         * this returns null until setCountryCode is called.
         */
        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        private String countryCode;

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        /**
         * id is the identifier both constructors fill; commentId is a separate field and is not
         * derived from it.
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

        public String getRelatedMediaId() {
            return relatedMediaId;
        }

        public void setRelatedMediaId(String relatedMediaId) {
            this.relatedMediaId = relatedMediaId;
        }

        public String getDocType() {
            return docType;
        }

        public void setDocType(String docType) {
            this.docType = docType;
        }

        public String getRealMediaId() {
            return realMediaId;
        }

        public void setRealMediaId(String realMediaId) {
            this.realMediaId = realMediaId;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getRelatedCover() {
            return relatedCover;
        }

        public void setRelatedCover(String relatedCover) {
            this.relatedCover = relatedCover;
        }

        public String getRelatedId() {
            return relatedId;
        }

        public void setRelatedId(String relatedId) {
            this.relatedId = relatedId;
        }

        /**
         * commentCount and playCount are plain ints with no constructor argument, so they read 0
         * on locally built entries until set.
         */
        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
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

        public String getRelatedTitle() {
            return relatedTitle;
        }

        public void setRelatedTitle(String relatedTitle) {
            this.relatedTitle = relatedTitle;
        }

        public String getRelatedMediaType() {
            return relatedMediaType;
        }

        public void setRelatedMediaType(String relatedMediaType) {
            this.relatedMediaType = relatedMediaType;
        }

        public String getContentCode() {
            return contentCode;
        }

        public void setContentCode(String contentCode) {
            this.contentCode = contentCode;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getToMediaType() {
            return toMediaType;
        }

        public void setToMediaType(String toMediaType) {
            this.toMediaType = toMediaType;
        }

        public String getToPgcId() {
            return toPgcId;
        }

        public void setToPgcId(String toPgcId) {
            this.toPgcId = toPgcId;
        }

        public String getRelatedPgcId() {
            return relatedPgcId;
        }

        public void setRelatedPgcId(String relatedPgcId) {
            this.relatedPgcId = relatedPgcId;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getToMediaId() {
            return toMediaId;
        }

        public void setToMediaId(String toMediaId) {
            this.toMediaId = toMediaId;
        }

        public String getToMediaIsAuthor() {
            return toMediaIsAuthor;
        }

        public void setToMediaIsAuthor(String toMediaIsAuthor) {
            this.toMediaIsAuthor = toMediaIsAuthor;
        }

        /**
         * Reads the public isUp field; the getter and setter pair names the property "up"
         * (isUp/setUp), not "isUp".
         */
        public boolean isUp() {
            return isUp;
        }

        /**
         * Assigns the same public field that code may also write directly.
         */
        public void setUp(boolean up) {
            isUp = up;
        }

        /**
         * On entries built with the second constructor this is null, because only the first
         * constructor takes replyId.
         */
        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public String getMediaIdentificationType() {
            return mediaIdentificationType;
        }

        public void setMediaIdentificationType(String mediaIdentificationType) {
            this.mediaIdentificationType = mediaIdentificationType;
        }

        public String getToMediaIdentificationType() {
            return toMediaIdentificationType;
        }

        public void setToMediaIdentificationType(String toMediaIdentificationType) {
            this.toMediaIdentificationType = toMediaIdentificationType;
        }

        public int getToMediaIsIdentification() {
            return toMediaIsIdentification;
        }

        public void setToMediaIsIdentification(int toMediaIsIdentification) {
            this.toMediaIsIdentification = toMediaIsIdentification;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        /**
         * Filled by both constructors; 0 only when a bean is built some other way or reset through
         * the setter.
         */
        public long getCreateTimeStamp() {
            return createTimeStamp;
        }

        public void setCreateTimeStamp(long createTimeStamp) {
            this.createTimeStamp = createTimeStamp;
        }

        public String getPgcId() {
            return pgcId;
        }

        public void setPgcId(String pgcId) {
            this.pgcId = pgcId;
        }

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getToMediaName() {
            return toMediaName;
        }

        public void setToMediaName(String toMediaName) {
            this.toMediaName = toMediaName;
        }

        /**
         * Returns the long form, unlike the String form in ReplyListBean.
         */
        public long getReleaseTimeStamp() {
            return releaseTimeStamp;
        }

        public void setReleaseTimeStamp(long releaseTimeStamp) {
            this.releaseTimeStamp = releaseTimeStamp;
        }

        public String getToMediaIcon() {
            return toMediaIcon;
        }

        public void setToMediaIcon(String toMediaIcon) {
            this.toMediaIcon = toMediaIcon;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCountryName() {
            return countryName;
        }

        public void setCountryName(String countryName) {
            this.countryName = countryName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }


        /**
         * Static nested class, so a reply is created without any DataBean instance and is referred
         * to as CommentListBean.DataBean.ReplyListBean. It repeats many DataBean fields, adds
         * toContent, toRealMediaId and parentId, has no commentType or commentOptions, and offers
         * one constructor plus its own isNoClick.
         */
        public static class ReplyListBean implements Serializable {
            private String contentType;
            private String pgcId;
            private String mediaName;
            private String relatedMediaId;
            private String docType;
            private String realMediaId;
            private String relatedCover;
            private String relatedType;
            private String relatedId;
            private String createTime;
            /**
             * No constructor argument sets upCount, so a locally built reply starts at 0 likes
             * until setUpCount is called.
             */
            private int upCount;
            private long createTimeStamp;
            private String content;
            private String isAuthor;
            private String mediaIcon;
            private String mediaId;
            private String mediaType;
            private String relatedMediaType;
            private String id;
            private String relatedTitle;
            private String toMediaId;//被评论者媒体id
            private String toPgcId;//被评论者媒体PgcId
            private String toMediaName;//被评论着媒体名称
            private String toContent;//被评论的内容
            private String toMediaType;//被评论者媒体类型
            private String toMediaIcon;//被评论者媒体头像
            private String toMediaIsAuthor;//被评论者媒体昵称是否显示V，0不显示，1显示。
            private String mediaIdentificationType;
            private String country;
            private String auditStatus;
            private String releaseTime;
            /**
             * Declared as a String here, unlike the long in DataBean; reading it as a number means
             * parsing it first.
             */
            private String releaseTimeStamp;
            private String commentId;
            private String countryName;
            private String replyId;
            /**
             * Like parentId and commentId, not set by the constructor, so all three are null on a
             * locally built reply.
             */
            private String toRealMediaId;
            private String relatedPgcId;
            private String parentId;
            private String relatedRealMediaId;
            /**
             * Public like DataBean's flag, but this class's constructor takes its starting value
             * as an argument.
             */
            public boolean isUp;
            private String countryCode;
            private String isSelected;
            private int mediaIsIdentification;
            private int toMediaIsIdentification;

            /**
             * Builds a reply locally with author and target fields, id, mediaIsIdentification,
             * isUp and replyId. auditStatus starts at "AUDIT-00". Fields not passed, such as
             * upCount, toContent, toPgcId, commentId, parentId, createTime and
             * toMediaIsIdentification, keep Java defaults. The long run of String parameters means
             * swapped arguments, for example toMediaId and toMediaName, compile without error.
             */
            public ReplyListBean(String country, long createTimeStamp,
                                 String content, String isAuthor, String mediaName,
                                 String mediaIcon, String mediaId, String mediaType,
                                 String toMediaName, String toMediaIcon, String toMediaId, String toMediaIsAuthor, String toMediaType, String id,
                                 int mediaIsIdentification, boolean isUp,
                                 String replyId) {
                this.country = country;
                // The same starting status as DataBean's constructors, so isNoClick on a new reply
                // evaluates against "AUDIT-00" until setAuditStatus changes it.
                this.auditStatus = "AUDIT-00";
                this.createTimeStamp = createTimeStamp;
                this.content = content;
                this.isAuthor = isAuthor;
                this.mediaName = mediaName;
                this.mediaIcon = mediaIcon;
                this.mediaId = mediaId;
                this.mediaType = mediaType;
                this.toMediaName = toMediaName;
                this.toMediaIcon = toMediaIcon;
                this.toMediaId = toMediaId;
                this.toMediaIsAuthor = toMediaIsAuthor;
                this.toMediaType = toMediaType;
                this.id = id;
                this.mediaIsIdentification = mediaIsIdentification;
                this.isUp = isUp;
                this.replyId = replyId;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getReleaseTime() {
                return releaseTime;
            }

            public void setReleaseTime(String releaseTime) {
                this.releaseTime = releaseTime;
            }

            public String getToMediaType() {
                return toMediaType;
            }

            public void setToMediaType(String toMediaType) {
                this.toMediaType = toMediaType;
            }

            public String getRelatedPgcId() {
                return relatedPgcId;
            }

            public void setRelatedPgcId(String relatedPgcId) {
                this.relatedPgcId = relatedPgcId;
            }

            public String getRelatedRealMediaId() {
                return relatedRealMediaId;
            }

            public void setRelatedRealMediaId(String relatedRealMediaId) {
                this.relatedRealMediaId = relatedRealMediaId;
            }

            /**
             * Returns the stored string as is; no conversion to a long happens here.
             */
            public String getReleaseTimeStamp() {
                return releaseTimeStamp;
            }

            public void setReleaseTimeStamp(String releaseTimeStamp) {
                this.releaseTimeStamp = releaseTimeStamp;
            }

            public long getCreateTimeStamp() {
                return createTimeStamp;
            }

            public void setCreateTimeStamp(long createTimeStamp) {
                this.createTimeStamp = createTimeStamp;
            }

            public int getUpCount() {
                return upCount;
            }

            public void setUpCount(int upCount) {
                this.upCount = upCount;
            }

            public String getMediaId() {
                return mediaId;
            }

            public void setMediaId(String mediaId) {
                this.mediaId = mediaId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIsAuthor() {
                return isAuthor;
            }

            public void setIsAuthor(String isAuthor) {
                this.isAuthor = isAuthor;
            }

            public String getRelatedType() {
                return relatedType;
            }

            public void setRelatedType(String relatedType) {
                this.relatedType = relatedType;
            }


            public String getToMediaId() {
                return toMediaId;
            }

            public void setToMediaId(String toMediaId) {
                this.toMediaId = toMediaId;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public String getCountryName() {
                return countryName;
            }

            public void setCountryName(String countryName) {
                this.countryName = countryName;
            }

            public String getIsSelected() {
                return isSelected;
            }

            public void setIsSelected(String isSelected) {
                this.isSelected = isSelected;
            }

            public String getMediaIdentificationType() {
                return mediaIdentificationType;
            }

            public void setMediaIdentificationType(String mediaIdentificationType) {
                this.mediaIdentificationType = mediaIdentificationType;
            }

            /**
             * Same rule as DataBean.isNoClick but reads this reply's own auditStatus: null gives
             * false, otherwise true unless StringUtil.setStrText of the status equals "AUDIT-01".
             * A reply and the comment holding it are checked separately, so each can give a
             * different answer.
             */
            public boolean isNoClick() {
                if (this.auditStatus != null && !StringUtil.setStrText(this.auditStatus).equals("AUDIT-01")) {
                    return true;
                } else {
                    return false;
                }
            }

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

            public String getRelatedMediaId() {
                return relatedMediaId;
            }

            public void setRelatedMediaId(String relatedMediaId) {
                this.relatedMediaId = relatedMediaId;
            }

            public String getDocType() {
                return docType;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }

            public String getRealMediaId() {
                return realMediaId;
            }

            public void setRealMediaId(String realMediaId) {
                this.realMediaId = realMediaId;
            }

            public String getToMediaName() {
                return toMediaName;
            }

            public void setToMediaName(String toMediaName) {
                this.toMediaName = toMediaName;
            }

            public String getMediaType() {
                return mediaType;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }

            public String getRelatedCover() {
                return relatedCover;
            }

            public void setRelatedCover(String relatedCover) {
                this.relatedCover = relatedCover;
            }

            public String getToContent() {
                return toContent;
            }

            public void setToContent(String toContent) {
                this.toContent = toContent;
            }

            public String getRelatedId() {
                return relatedId;
            }

            public void setRelatedId(String relatedId) {
                this.relatedId = relatedId;
            }

            public String getToPgcId() {
                return toPgcId;
            }

            public void setToPgcId(String toPgcId) {
                this.toPgcId = toPgcId;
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

            public String getToMediaIcon() {
                return toMediaIcon;
            }

            public void setToMediaIcon(String toMediaIcon) {
                this.toMediaIcon = toMediaIcon;
            }

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getRelatedTitle() {
                return relatedTitle;
            }

            public void setRelatedTitle(String relatedTitle) {
                this.relatedTitle = relatedTitle;
            }

            public String getRelatedMediaType() {
                return relatedMediaType;
            }

            public void setRelatedMediaType(String relatedMediaType) {
                this.relatedMediaType = relatedMediaType;
            }

            public String getToRealMediaId() {
                return toRealMediaId;
            }

            public void setToRealMediaId(String toRealMediaId) {
                this.toRealMediaId = toRealMediaId;
            }

            public String getReplyId() {
                return replyId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            /**
             * parentId and replyId are separate fields; the constructor fills replyId only, and
             * nothing here keeps the two in step.
             */
            public String getParentId() {
                return parentId;
            }

            public void setParentId(String parentId) {
                this.parentId = parentId;
            }

            /**
             * Reads the public isUp field; setUp below writes the same field, so both paths stay
             * consistent.
             */
            public boolean isUp() {
                return isUp;
            }

            public void setUp(boolean up) {
                isUp = up;
            }

            public String getToMediaIsAuthor() {
                return toMediaIsAuthor;
            }

            public void setToMediaIsAuthor(String toMediaIsAuthor) {
                this.toMediaIsAuthor = toMediaIsAuthor;
            }

            /**
             * Set by the constructor; toMediaIsIdentification below has no constructor argument
             * and stays 0 until set.
             */
            public int getMediaIsIdentification() {
                return mediaIsIdentification;
            }

            public void setMediaIsIdentification(int mediaIsIdentification) {
                this.mediaIsIdentification = mediaIsIdentification;
            }

            public int getToMediaIsIdentification() {
                return toMediaIsIdentification;
            }

            public void setToMediaIsIdentification(int toMediaIsIdentification) {
                this.toMediaIsIdentification = toMediaIsIdentification;
            }
        }


        /**
         * commentType is the value both DataBean constructors copy into commentOptions; changing
         * it here does not touch commentOptions.
         */
        public String getCommentType() {
            return commentType;
        }

        public void setCommentType(String commentType) {
            this.commentType = commentType;
        }

        /**
         * Holds whatever the constructor copied from commentType, or a value given to
         * setCommentOptions; it is not recomputed from commentType.
         */
        public String getCommentOptions() {
            return commentOptions;
        }

        public void setCommentOptions(String commentOptions) {
            this.commentOptions = commentOptions;
        }

        /**
         * Returns the stored reference, which is null unless setReplyList was called; it is
         * independent of getCommentReply.
         */
        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListBean> replyList) {
            this.replyList = replyList;
        }

        public int getMediaIsIdentification() {
            return mediaIsIdentification;
        }

        public void setMediaIsIdentification(int mediaIsIdentification) {
            this.mediaIsIdentification = mediaIsIdentification;
        }

        /**
         * The second reply list, with the same element type as replyList but separate storage, and
         * null until setCommentReply is called.
         */
        public List<ReplyListBean> getCommentReply() {
            return commentReply;
        }

        public void setCommentReply(List<ReplyListBean> commentReply) {
            this.commentReply = commentReply;
        }
    }
}
