/*
 * Carries one entry through the lists and screens. Most fields hold server values as strings and
 * lists, while nested lists carry child entries of the same class. getItemType turns contentType,
 * and for some kinds the number of cover images, into the integer layout key an adapter switches
 * on. hashCode follows the same id that equals compares, so hashed collections stay consistent
 * with it. Being Serializable, the bean can be passed whole between screens, provided every bean
 * type it references is serializable too.
 */
package com.brameria.haiwainet.ui.video.bean;

import com.brameria.haiwainet.ali.AdAliBean;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.home.bean.AppAudioBean;
import com.brameria.haiwainet.ui.home.bean.ChildChannelBean;
import com.brameria.haiwainet.ui.home.bean.CommentListBean;
import com.brameria.haiwainet.ui.home.bean.FirstTimeBean;
import com.brameria.haiwainet.ui.home.bean.LiveBean;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.home.bean.newspapers.AdContentBean;

import java.io.Serializable;
import java.util.List;

/**
 * One content item as the server lists it (news, video, atlas, post, live, special, topic, circle card...),
 * with the switches and counters the list and detail screens show. contentType tells the kind; the
 * list screens also put their own rows (ads, cards) in as items with their own contentType.
 * Two items are equal when their ids are.
 */
public class BaseSearchBean implements WrapContent, Serializable {
    /**
     * These public fields can be read and written without accessors. followType and shareUrl also
     * have a getter and setter that work on this same field.
     */
    public String followType;
    public boolean isBlack;
    /**
     * A boxed Boolean, so null means no value was set; unboxing a null here into a boolean throws
     * NullPointerException.
     */
    public Boolean isCollect;
    public Boolean isUp;
    /**
     * Unlike isCollect and isUp, this is a primitive int, so it reads 0 until set and cannot tell
     * "unset" apart from 0.
     */
    public int isLike;
    public boolean isPlay;
    private boolean isShareContent;
    private RecommendInfo recommendInfo;
    private SearchHaikeHaoBean haikeData;
    private List<ChildChannelBean> childChannel;
    private String address;
    private String anonymous;
    private String auditStatus;
    private String author;
    private String beginTimeStamp;
    private String city;
    /**
     * Counters such as commentCount, readCount, playCount, shareCount and upCount are kept as
     * strings, so arithmetic on them needs parsing. A null or non-numeric value has to be handled
     * by the caller.
     */
    private String commentCount;
    private String commentSwitch;
    private String content;
    private String contentCount;
    /**
     * Drives getItemType. It holds either a plain number string such as "2" or a code such as
     * "CT005"; any unmatched value, including null, gets the cover-count default.
     */
    private String contentType;
    private String country;
    private String countryCode;
    private String createTime;
    private String createTimeStamp;
    private String disclaimers;
    private String executiveEditor;
    private String flashCommentType;
    private String flashSwitch;
    private String freshType;
    private String icon;
    private String id;
    private String isDelete;
    private String isH5;
    private String isMod;
    private String isOriginal;
    private String isPoster;
    private String kaTimeStamp;
    private String latitude;
    private String linkUrl;
    private String liveNotice;
    private String liveNoticeSwitch;
    private String liveStatus;
    private String longitude;
    /**
     * materialUrl and material_Url are separate fields with separate getters, so filling one
     * leaves the other untouched.
     */
    private String materialUrl;
    private String material_Url;
    private String mediaIcon;
    private String mediaId;
    private String mediaIsIdentification;
    private String mediaIsPartner;
    private String mediaName;
    private String mediaSignature;
    private String mediaType;
    private String outlink;
    private String pgcId;
    private String playCount;
    private String posterUrl;
    private String readCount;
    private String recommend_title;
    private String relatedCover;
    private String relatedId;
    private String relatedTitle;
    private String relatedType;
    private String releaseTime;
    private String releaseTimeStamp;
    private String screenType;
    private String sensorType;
    private String shareCount;
    public String shareUrl;
    private String showType;
    private String summary;
    private String templateType;
    private String tixingUrl;
    private String title;
    private String upCount;
    private String upSwitch;
    private String url;
    private String viewPersonBeautify;
    private String up;
    /**
     * contentDetailsType and isOnlineCount are primitives with getters only, so they read 0 until
     * the field is written.
     */
    private int contentDetailsType;
    private int isOnlineCount;
    /**
     * These booleans start false. Apart from smallVideo and the two recommend flags, each has a
     * setter.
     */
    private boolean isRemind;
    private boolean checked;
    private boolean expand;
    private boolean watch;
    private boolean special;
    private boolean smallVideo;
    private boolean recommendNOImgSpecial;
    private boolean recommendSmallImgSpecial;
    private List<CategoryBean> category;
    private List<String> channel;
    private List<String> channelTitle;
    /**
     * The size of this list picks between layouts in getItemType, and a null list counts as zero
     * covers.
     */
    private List<String> cover;
    private List<VideoBean> video;
    private List<String> tag;
    private List<RelatedVoteBean> votes;
    private List<RelatedCircleBean> relatedCircle;
    private RelatedCircleBean likeCircle;
    private Origin origin;
    private List<RelatedNewsBean> relatedNews;
    private List<RelatedTopicBean> relatedTopic;
    private List<ImageListBean> imgList;
    /**
     * breakingList, specialList and moocs hold nested BaseSearchBean items, so one entry can carry
     * a whole sub-list. Equality among those children is again id-based.
     */
    private List<BaseSearchBean> breakingList;
    private List<CircleBean> circleBeanList;
    private List<BaseSearchBean> specialList;
    private List<BaseSearchBean> moocs;
    private List<LiveBean> live;
    private AppAudioBean appAudioBean;
    private AdContentBean adContentBean;
    private AdAliBean adAliContentBean;
    private TopCircleCardBean topCircleCardBean = new TopCircleCardBean(); // the circle tab fills a new one
    private List<CommentListBean.DataBean> commentList;
    private List<SecurityReminderBean.DataBean> securityReminderlData;
    private List<String> productCode;
    private int divideType;
    private String historyId;
    private List<FirstTimeBean.DataBean> firstTime;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAnonymous() {
        return anonymous;
    }


    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuthor() {
        return author;
    }


    public String getBeginTimeStamp() {
        return beginTimeStamp;
    }


    public String getCity() {
        return city;
    }


    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentSwitch() {
        return commentSwitch;
    }

    public void setCommentSwitch(String commentSwitch) {
        this.commentSwitch = commentSwitch;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentCount() {
        return contentCount;
    }


    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getCountry() {
        return country;
    }


    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getDisclaimers() {
        return disclaimers;
    }


    public String getExecutiveEditor() {
        return executiveEditor;
    }


    public String getFlashCommentType() {
        return flashCommentType;
    }


    public String getFlashSwitch() {
        return flashSwitch;
    }

    public void setFlashSwitch(String flashSwitch) {
        this.flashSwitch = flashSwitch;
    }

    public String getFreshType() {
        return freshType;
    }

    public void setFreshType(String freshType) {
        this.freshType = freshType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    /**
     * hashCode follows id, so changing it while the bean sits in a HashSet or is used as a HashMap
     * key makes that entry unreachable by lookup.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getIsDelete() {
        return isDelete;
    }


    public String getIsH5() {
        return isH5;
    }

    public void setIsH5(String isH5) {
        this.isH5 = isH5;
    }

    public String getIsMod() {
        return isMod;
    }


    public String getIsOriginal() {
        return isOriginal;
    }


    public String getIsPoster() {
        return isPoster;
    }


    public String getKaTimeStamp() {
        return kaTimeStamp;
    }


    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLinkUrl() {
        return linkUrl;
    }


    public String getLiveNotice() {
        return liveNotice;
    }


    public String getLiveNoticeSwitch() {
        return liveNoticeSwitch;
    }


    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }


    public String getMaterial_Url() {
        return material_Url;
    }


    public String getMediaIcon() {
        return mediaIcon;
    }

    public void setMediaIcon(String mediaIcon) {
        this.mediaIcon = mediaIcon;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaIsIdentification() {
        return mediaIsIdentification;
    }


    public String getMediaIsPartner() {
        return mediaIsPartner;
    }


    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaSignature() {
        return mediaSignature;
    }


    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getOutlink() {
        return outlink;
    }


    public String getPgcId() {
        return pgcId;
    }

    public void setPgcId(String pgcId) {
        this.pgcId = pgcId;
    }

    public String getPlayCount() {
        return playCount;
    }


    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getReadCount() {
        return readCount;
    }


    public String getRecommend_title() {
        return recommend_title;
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

    public String getRelatedTitle() {
        return relatedTitle;
    }

    public void setRelatedTitle(String relatedTitle) {
        this.relatedTitle = relatedTitle;
    }

    public String getRelatedType() {
        return relatedType;
    }

    public void setRelatedType(String relatedType) {
        this.relatedType = relatedType;
    }

    public String getReleaseTime() {
        return releaseTime;
    }


    public String getReleaseTimeStamp() {
        return releaseTimeStamp;
    }


    public String getScreenType() {
        return screenType;
    }


    public String getSensorType() {
        return sensorType;
    }

    public void setSensorType(String sensorType) {
        this.sensorType = sensorType;
    }

    public String getShareCount() {
        return shareCount;
    }


    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShowType() {
        return showType;
    }


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTemplateType() {
        return templateType;
    }


    public String getTixingUrl() {
        return tixingUrl;
    }

    public void setTixingUrl(String tixingUrl) {
        this.tixingUrl = tixingUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpCount() {
        return upCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    public String getUpSwitch() {
        return upSwitch;
    }

    public void setUpSwitch(String upSwitch) {
        this.upSwitch = upSwitch;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getViewPersonBeautify() {
        return viewPersonBeautify;
    }


    public String getUp() {
        return up;
    }

    public void setUp(String up) {
        this.up = up;
    }

    public int getContentDetailsType() {
        return contentDetailsType;
    }


    public int getIsOnlineCount() {
        return isOnlineCount;
    }


    public boolean getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(boolean isRemind) {
        this.isRemind = isRemind;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isWatch() {
        return watch;
    }

    public void setWatch(boolean watch) {
        this.watch = watch;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public boolean isSmallVideo() {
        return smallVideo;
    }


    public boolean isRecommendNOImgSpecial() {
        return recommendNOImgSpecial;
    }


    public boolean isRecommendSmallImgSpecial() {
        return recommendSmallImgSpecial;
    }


    /**
     * List getters return the stored list itself, not a copy, so a caller that modifies it changes
     * this bean.
     */
    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public List<String> getChannel() {
        return channel;
    }

    public void setChannel(List<String> channel) {
        this.channel = channel;
    }

    public List<String> getChannelTitle() {
        return channelTitle;
    }

    public void setChannelTitle(List<String> channelTitle) {
        this.channelTitle = channelTitle;
    }

    public List<String> getCover() {
        return cover;
    }

    public void setCover(List<String> cover) {
        this.cover = cover;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public List<RelatedVoteBean> getVotes() {
        return votes;
    }


    public List<RelatedCircleBean> getRelatedCircle() {
        return relatedCircle;
    }


    public RelatedCircleBean getLikeCircle() {
        return likeCircle;
    }

    public void setLikeCircle(RelatedCircleBean likeCircle) {
        this.likeCircle = likeCircle;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public List<RelatedNewsBean> getRelatedNews() {
        return relatedNews;
    }




    public List<ImageListBean> getImgList() {
        return imgList;
    }


    public List<BaseSearchBean> getBreakingList() {
        return breakingList;
    }


    public List<CircleBean> getCircleBeanList() {
        return circleBeanList;
    }

    public void setCircleBeanList(List<CircleBean> circleBeanList) {
        this.circleBeanList = circleBeanList;
    }

    public List<BaseSearchBean> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<BaseSearchBean> specialList) {
        this.specialList = specialList;
    }

    public List<BaseSearchBean> getMoocs() {
        return moocs;
    }

    public void setMoocs(List<BaseSearchBean> moocs) {
        this.moocs = moocs;
    }

    public List<LiveBean> getLive() {
        return live;
    }

    public void setLive(List<LiveBean> live) {
        this.live = live;
    }

    public AppAudioBean getAppAudioBean() {
        return appAudioBean;
    }

    public void setAppAudioBean(AppAudioBean appAudioBean) {
        this.appAudioBean = appAudioBean;
    }

    public AdContentBean getAdContentBean() {
        return adContentBean;
    }

    public void setAdContentBean(AdContentBean adContentBean) {
        this.adContentBean = adContentBean;
    }

    public AdAliBean getAdAliContentBean() {
        return adAliContentBean;
    }

    public void setAdAliContentBean(AdAliBean adAliContentBean) {
        this.adAliContentBean = adAliContentBean;
    }

    /**
     * Not null unless setTopCircleCardBean(null) is called, because the field starts with a fresh
     * instance.
     */
    public TopCircleCardBean getTopCircleCardBean() {
        return topCircleCardBean;
    }

    public void setTopCircleCardBean(TopCircleCardBean topCircleCardBean) {
        this.topCircleCardBean = topCircleCardBean;
    }

    public List<CommentListBean.DataBean> getCommentList() {
        return commentList;
    }


    public List<SecurityReminderBean.DataBean> getSecurityReminderlData() {
        return securityReminderlData;
    }

    public void setSecurityReminderlData(List<SecurityReminderBean.DataBean> securityReminderlData) {
        this.securityReminderlData = securityReminderlData;
    }

    public List<String> getProductCode() {
        return productCode;
    }

    public void setProductCode(List<String> productCode) {
        this.productCode = productCode;
    }

    public int getDivideType() {
        return divideType;
    }


    public String getHistoryId() {
        return historyId;
    }


    public List<FirstTimeBean.DataBean> getFirstTime() {
        return firstTime;
    }


    /**
     * Returns the haikeData field; the getter's name differs from both the field and setHaikeData.
     */
    public SearchHaikeHaoBean getSearchHaikeHaoBean() {
        return haikeData;
    }

    public void setHaikeData(SearchHaikeHaoBean haikeData) {
        this.haikeData = haikeData;
    }

    /**
     * Returns the childChannel field; its setter is setChildChannel.
     */
    public List<ChildChannelBean> getChildChannelData() {
        return childChannel;
    }

    public void setChildChannel(List<ChildChannelBean> childChannel) {
        this.childChannel = childChannel;
    }

    public String getFollowType() {
        return followType;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    /**
     * Paired with the setter isShareContent(boolean), whose name reads like a getter.
     */
    public boolean getIsShareContent() {
        return isShareContent;
    }

    /** Marks the item as a shared web page rather than app content. */
    public void isShareContent(boolean shareContent) {
        isShareContent = shareContent;
    }

    /**
     * The list row layout for this item (see BaseViewAdapter.onCreateViewHolder). The list screens'
     * own rows carry a numeric contentType; server items are laid out by kind and cover count.
     */
    public int getItemType() {
        // A switch on a null String throws NullPointerException, so null is mapped to an empty
        // string, which falls through to default.
        String type = contentType == null ? "" : contentType;
        // A null cover list counts as zero covers.
        int covers = cover == null ? 0 : cover.size();
        switch (type) {
            // Plain numeric codes map to fixed layouts whatever the covers; for example,
            // contentType "4" always yields 22.
            case "2": return 7;
            case "3": return 8;
            case "4": return 22;
            case "7": return 23;
            case "8": return 24;
            case "9": return 25;
            case "11": return 35;
            case "14": return 33;
            case "15": return 36;
            case "16": return 41;
            case "17": return 48;
            case "18": return 49;
            case "19": return 50;
            case "20": return 51;
            case "CT002": return 4;
            // CT003 and CT008 share layout 3.
            case "CT003":
            case "CT008": return 3;
            // CT005 with 5 covers gives 21, with 1 or 2 covers gives 19, and with none gives 40,
            // which is the value CT017 always yields.
            case "CT005": return covers >= 3 ? 21 : covers > 0 ? 19 : 40;
            case "CT006": return 136;
            case "CT007": return 6;
            case "CT017": return 40;
            // Any other value uses cover count only. For example, null contentType with 3 covers
            // gives 2, "CT010" with 1 cover gives 1, and any unmatched type with no covers gives
            // 0.
            default: return covers >= 3 ? 2 : covers > 0 ? 1 : 0;
        }
    }

    public RecommendInfo getRecommendInfo() {
        return recommendInfo;
    }


    @Override
    public boolean equals(Object o) {
        // Because equality depends only on id, an object with a null id equals nothing but itself.
        // Because of instanceof, a subclass instance with the same id is equal as well.
        return this == o || (o instanceof BaseSearchBean && id != null && id.equals(((BaseSearchBean) o).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching the rule that equals ignores every field but id.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * Holds its own origin name and URL plus a second set of media fields, separate from the outer
     * entry's mediaName, mediaId and the rest, so the two sets can differ.
     */
    public static class Origin implements Serializable {
        private String originName;
        private String originUrl;
        private String mediaName;
        private String mediaIcon;
        private String mediaId;
        private String pgcId;
        private String mediaType;

        public String getOriginName() {
            return originName;
        }


        public String getOriginUrl() {
            return originUrl;
        }


        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getMediaIcon() {
            return mediaIcon;
        }

        public void setMediaIcon(String mediaIcon) {
            this.mediaIcon = mediaIcon;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getPgcId() {
            return pgcId;
        }

        public void setPgcId(String pgcId) {
            this.pgcId = pgcId;
        }

        public String getMediaType() {
            return mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }
    }

    /**
     * Used both for the relatedCircle list and for the single likeCircle.
     */
    public static class RelatedCircleBean implements Serializable {
        private String id;
        private String title;
        private String cover;
        private String icon;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * Implements WrapContent like the outer bean, but declares no equals or hashCode, so two
     * instances compare by identity.
     */
    public static class RelatedNewsBean implements WrapContent, Serializable {
        private String id;
        private String title;
        private String summary;
        private String contentType;
        private List<String> cover;
        private String mediaName;
        /**
         * Kept alongside mediaName, with a getter only.
         */
        private String originMediaName;
        private String outLink;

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

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public List<String> getCover() {
            return cover;
        }

        public void setCover(List<String> cover) {
            this.cover = cover;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getOriginMediaName() {
            return originMediaName;
        }


        public String getOutLink() {
            return outLink;
        }

        public void setOutLink(String outLink) {
            this.outLink = outLink;
        }
    }

    public static class RelatedTopicBean implements Serializable {
        /**
         * Identified by topicId rather than an id field, with a getter only.
         */
        private String topicId;
        private String title;
        private String cover;

        public String getTopicId() {
            return topicId;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    public static class RelatedVoteBean implements Serializable {
        private String id;
        private String title;
        private String icon;
        private String contentUrl;
        /**
         * A boxed Long, so an absent end date stays null; unboxing it into a long throws
         * NullPointerException.
         */
        private Long endDate;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContentUrl() {
            return contentUrl;
        }


        public Long getEndDate() {
            return endDate;
        }

        public void setEndDate(Long endDate) {
            this.endDate = endDate;
        }
    }

    /**
     * Pairs one picture url with its desc text for the imgList of the outer entry.
     */
    public static class ImageListBean implements Serializable {
        private String url;
        private String desc;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
