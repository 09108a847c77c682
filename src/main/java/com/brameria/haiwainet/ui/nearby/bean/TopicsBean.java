/*
 * Holds one content item with its user, location, audit, counter, media and video fields, and can
 * move three ways: filled by Gson, sent through an Android Parcel, or written by Java
 * serialization. Nearly every member is a plain getter or setter; the only logic is in
 * getTopicName and isMap, which both split topicName at '@'. writeToParcel and the protected
 * Parcel constructor must name the same fields in the same order, and the nested Video,
 * GeolocationBean and Media types follow that pattern for their own fields. Some fields, map among
 * them, are left out of the parcel.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.video.bean.CategoryBean;

import java.io.Serializable;
import java.util.List;

public class TopicsBean implements Parcelable, WrapContent, Serializable
{

    /**
     * sensorType, category, exp_id, strategy_id, retrieve_id and log_id are never written by
     * writeToParcel, so an instance rebuilt from a Parcel has them null.
     */
    private String sensorType;
    private List<CategoryBean> category;
    private String exp_id;
    private String strategy_id;
    private String retrieve_id;
    private String log_id;
    private String sex;
    /**
     * upNum and commentNum are separate from up_count and comment_count; each of the four is
     * parcelled on its own, and nothing in the class keeps the pairs in step.
     */
    private int upNum = 0;
    private Media media;
    private String auditor;
    private String auditStatus;
    private String auditMsg;
    private String createTime;
    private String freshnewsId;
    private int freshnewsType;
    private String mediaId;
    private String userId;
    private String topicName;
    private String title;
    private String distance;
    private String content;
    private String isPublic;
    /**
     * longitude, latitude and distance are Strings, parcelled as strings; turning them into
     * numbers is left to callers.
     */
    private String longitude;
    private String latitude;
    private String detailedAddress;
    private String imeiNo;
    private String isAdminSet;
    private String fileId;
    private String lastModifyTime;
    private String name;
    private String icon;
    private String url;
    private String up;
    private String concernType;
    private String index;
    private String summary;
    private int comment_count;
    private int up_count;
    private int view_count;
    private String id;
    private String relatednewsId;
    private String relatednewsTitle;
    private String relatednewsUrl;
    private String videoUrl;
    private String videoTime;
    private String videoImgUrl;
    private String videoMsg;
    private String videoCount;
    private String showType;
    private String contentType;
    private String relatednewsType;
    private String priority;
    /**
     * Gson fills this from either the JSON key sourceType or source_type. It defaults to 2 when
     * neither key appears. Being boxed, it can also be set to null, and the parcel code carries
     * that null through.
     */
    @SerializedName(value = "sourceType", alternate = "source_type")
    private Integer sourceType = 2;
    private String status;
    private String siteId;
    /**
     * Public, so callers may assign it directly as well as through setVideo; it is parcelled with
     * writeParcelable and may be null.
     */
    public Video video;
    private List<String> imgs;
    private List<String> fileList;
    private int commentNum = 0;// 评论数量

    /**
     * Gson builds instances through this public no-argument constructor, so the initial values of
     * upNum, commentNum and sourceType apply whenever their keys are missing.
     */
    public TopicsBean()
    {
    }

    public String getSensorType()
    {
        return sensorType;
    }

    public void setSensorType(String sensorType)
    {
        this.sensorType = sensorType;
    }

    public List<CategoryBean> getCategory()
    {
        return category;
    }

    public void setCategory(List<CategoryBean> category)
    {
        this.category = category;
    }

    public String getExp_id()
    {
        return exp_id;
    }

    public void setExp_id(String exp_id)
    {
        this.exp_id = exp_id;
    }

    public String getStrategy_id()
    {
        return strategy_id;
    }

    public void setStrategy_id(String strategy_id)
    {
        this.strategy_id = strategy_id;
    }

    public String getRetrieve_id()
    {
        return retrieve_id;
    }

    public void setRetrieve_id(String retrieve_id)
    {
        this.retrieve_id = retrieve_id;
    }

    public String getLog_id()
    {
        return log_id;
    }

    public void setLog_id(String log_id)
    {
        this.log_id = log_id;
    }

    /**
     * Backed by user_is_up, declared near the end of the class; it is the last value in the
     * parcel, written as one byte.
     */
    public boolean isUser_is_up()
    {
        return user_is_up;
    }

    public void setUser_is_up(boolean user_is_up)
    {
        this.user_is_up = user_is_up;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public int getView_count()
    {
        return view_count;
    }

    public void setView_count(int view_count)
    {
        this.view_count = view_count;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public int getUp_count()
    {
        return up_count;
    }

    public void setUp_count(int up_count)
    {
        this.up_count = up_count;
    }

    public int getComment_count()
    {
        return comment_count;
    }

    public void setComment_count(int comment_count)
    {
        this.comment_count = comment_count;
    }

    public List<String> getImgs()
    {
        return imgs;
    }

    public void setImgs(List<String> imgs)
    {
        this.imgs = imgs;
    }

    public String getSummary()
    {
        return summary;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public Video getVideo()
    {
        return video;
    }

    public void setVideo(Video video)
    {
        this.video = video;
    }

    public String getIndex()
    {
        return index;
    }

    public void setIndex(String index)
    {
        this.index = index;
    }

    public Media getMedia()
    {
        return media;
    }

    public void setMedia(Media media)
    {
        this.media = media;
    }

    public String getFreshnewsId()
    {
        return freshnewsId;
    }

    public void setFreshnewsId(String freshnewsId)
    {
        this.freshnewsId = freshnewsId;
    }

    public String getRelatednewsTitle()
    {
        return relatednewsTitle;
    }

    public void setRelatednewsTitle(String relatednewsTitle)
    {
        this.relatednewsTitle = relatednewsTitle;
    }

    public String getAuditMsg()
    {
        return auditMsg;
    }

    public void setAuditMsg(String auditMsg)
    {
        this.auditMsg = auditMsg;
    }

    public String getMediaId()
    {
        return mediaId;
    }

    public void setMediaId(String mediaId)
    {
        this.mediaId = mediaId;
    }

    public String getShowType()
    {
        return showType;
    }

    public void setShowType(String showType)
    {
        this.showType = showType;
    }

    public String getUp()
    {
        return up;
    }

    public void setUp(String up)
    {
        this.up = up;
    }

    public String getVideoTime()
    {
        return videoTime;
    }

    public void setVideoTime(String videoTime)
    {
        this.videoTime = videoTime;
    }

    public String getContentType()
    {
        return contentType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public String getRelatednewsType()
    {
        return relatednewsType;
    }

    public void setRelatednewsType(String relatednewsType)
    {
        this.relatednewsType = relatednewsType;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public int getFreshnewsType()
    {
        return freshnewsType;
    }

    public void setFreshnewsType(int freshnewsType)
    {
        this.freshnewsType = freshnewsType;
    }

    public String getConcernType()
    {
        return concernType;
    }

    public void setConcernType(String concernType)
    {
        this.concernType = concernType;
    }

    public String getVideoMsg()
    {
        return videoMsg;
    }

    public void setVideoMsg(String videoMsg)
    {
        this.videoMsg = videoMsg;
    }

    public String getPriority()
    {
        return priority;
    }

    public void setPriority(String priority)
    {
        this.priority = priority;
    }

    public String getIsAdminSet()
    {
        return isAdminSet;
    }

    public void setIsAdminSet(String isAdminSet)
    {
        this.isAdminSet = isAdminSet;
    }

    public int getCommentNum()
    {
        return commentNum;
    }

    public void setCommentNum(int commentNum)
    {
        this.commentNum = commentNum;
    }

    public String getTopicId()
    {
        return topicId;
    }

    public void setTopicId(String topicId)
    {
        this.topicId = topicId;
    }

    public Integer getSourceType()
    {
        return sourceType;
    }

    public void setSourceType(Integer sourceType)
    {
        this.sourceType = sourceType;
    }

    public String getVideoImgUrl()
    {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl)
    {
        this.videoImgUrl = videoImgUrl;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getRelatednewsId()
    {
        return relatednewsId;
    }

    public void setRelatednewsId(String relatednewsId)
    {
        this.relatednewsId = relatednewsId;
    }

    public String getFileId()
    {
        return fileId;
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public String getReleaseTime()
    {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime)
    {
        this.releaseTime = releaseTime;
    }

    public String getDistance()
    {
        return distance;
    }

    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    public String getRelatednewsUrl()
    {
        return relatednewsUrl;
    }

    public void setRelatednewsUrl(String relatednewsUrl)
    {
        this.relatednewsUrl = relatednewsUrl;
    }

    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public int getUpNum()
    {
        return upNum;
    }

    public void setUpNum(int upNum)
    {
        this.upNum = upNum;
    }

    public String getVideoCount()
    {
        return videoCount;
    }

    public void setVideoCount(String videoCount)
    {
        this.videoCount = videoCount;
    }

    public String getVideoUrl()
    {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl)
    {
        this.videoUrl = videoUrl;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public String getDetailedAddress()
    {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress)
    {
        this.detailedAddress = detailedAddress;
    }

    public String getIsPublic()
    {
        return isPublic;
    }

    public void setIsPublic(String isPublic)
    {
        this.isPublic = isPublic;
    }

    public String getSex()
    {
        return sex;
    }

    public void setSex(String sex)
    {
        this.sex = sex;
    }

    public String getAuditor()
    {
        return auditor;
    }

    public void setAuditor(String auditor)
    {
        this.auditor = auditor;
    }

    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getDescribes()
    {
        return describes;
    }

    public void setDescribes(String describes)
    {
        this.describes = describes;
    }

    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getImeiNo()
    {
        return imeiNo;
    }

    public void setImeiNo(String imeiNo)
    {
        this.imeiNo = imeiNo;
    }

    public String getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(String createTime)
    {
        this.createTime = createTime;
    }

    public String getLastModifyTime()
    {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime)
    {
        this.lastModifyTime = lastModifyTime;
    }

    // The topic name may carry extra data after an '@'; only the part before it is the name.
    public String getTopicName()
    {
        // A null name is returned as null. Otherwise split treats "@" as a regular expression
        // matching just that character, so "Park@1" becomes ["Park", "1"] and "Park" is returned,
        // while a name with no '@' comes back unchanged.
        if (null != topicName)
        {
            String[] topicNameArr = topicName.split("@");
            return topicNameArr[0];
        } else
        {
            return topicName;
        }
    }

    public void setTopicName(String topicName)
    {
        this.topicName = topicName;
    }

    /**
     * Returns true whenever topicName has text after an '@', whatever the map field holds; only
     * otherwise does the stored flag decide, so setMap(false) cannot make an '@'-tagged name
     * report false.
     */
    public boolean isMap()
    {
        if (null != topicName)
        {
            String[] topicNameArr = topicName.split("@");
            // split drops trailing empty strings, so "Park@" yields one element and falls through
            // to map, while "Park@1" yields two and returns true.
            if (topicNameArr.length > 1)
                return true;
        }

        return map;
    }

    public void setMap(boolean map)
    {
        this.map = map;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    public String getAnonymous()
    {
        return anonymous;
    }

    public void setAnonymous(String anonymous)
    {
        this.anonymous = anonymous;
    }

    public String getAuditStatus()
    {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus)
    {
        this.auditStatus = auditStatus;
    }

    public List<String> getFileList()
    {
        return fileList;
    }

    public void setFileList(List<String> fileList)
    {
        this.fileList = fileList;
    }

    /**
     * describes, countryCode, releaseTime, anonymous and topicId are declared here, after the
     * accessors that use them, and are parcelled like the fields above.
     */
    private String describes;
    private String countryCode;
    private String releaseTime;
    private String anonymous;
    private String topicId;
	/**
	 * map is the fallback for isMap and is not written to the parcel, so a rebuilt instance reads
	 * false here unless its topicName carries text after an '@'.
	 */
	private boolean map;
    /**
     * Written last by writeToParcel as a single byte, 1 for true, and read back as true for any
     * non-zero byte.
     */
    private boolean user_is_up;

	/**
	 * Parcelable so the outer writeParcelable can carry it, and Serializable so it can be part of
	 * the outer object's Java-serialized form.
	 */
	public static class Video implements Parcelable, Serializable
    {
        private int video_height;
        private int video_width;
        private long video_length;
        private String url;

        public int getVideo_height()
        {
            return video_height;
        }

        public void setVideo_height(int video_height)
        {
            this.video_height = video_height;
        }

        public int getVideo_width()
        {
            return video_width;
        }

        public void setVideo_width(int video_width)
        {
            this.video_width = video_width;
        }

        public long getVideo_length()
        {
            return video_length;
        }

        public void setVideo_length(long video_length)
        {
            this.video_length = video_length;
        }

        public String getUrl()
        {
            return url;
        }

        public void setUrl(String url)
        {
            this.url = url;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // Only video_length and then url are written, and the Parcel constructor reads those
            // two in the same order, so video_height and video_width come back as 0 after a parcel
            // round trip.
            dest.writeLong(this.video_length);
            dest.writeString(this.url);
        }

        public Video()
        {
        }

        protected Video(Parcel in)
        {
            this.video_length = in.readLong();
            this.url = in.readString();
        }

        /**
         * Android finds this static CREATOR by name when readParcelable rebuilds a Video; newArray
         * only allocates an empty array of the given size.
         */
        public static final Creator<Video> CREATOR = new Creator<Video>()
        {
            @Override
            public Video createFromParcel(Parcel source)
            {
                return new Video(source);
            }

            @Override
            public Video[] newArray(int size)
            {
                return new Video[size];
            }
        };
    }

    /**
     * Longitude and latitude kept as strings; unlike Video and Media it implements Parcelable
     * only, not Serializable.
     */
    public static class GeolocationBean implements Parcelable
    {
        private String lon;
        private String lat;

        public String getLon()
        {
            return lon;
        }

        public void setLon(String lon)
        {
            this.lon = lon;
        }

        public String getLat()
        {
            return lat;
        }

        public void setLat(String lat)
        {
            this.lat = lat;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            // lon is written before lat and the Parcel constructor reads them in that same order;
            // changing the order on only one side would swap the two values.
            dest.writeString(this.lon);
            dest.writeString(this.lat);
        }

        public GeolocationBean()
        {
        }

        protected GeolocationBean(Parcel in)
        {
            this.lon = in.readString();
            this.lat = in.readString();
        }

        public static final Creator<GeolocationBean> CREATOR = new Creator<GeolocationBean>()
        {
            @Override
            public GeolocationBean createFromParcel(Parcel source)
            {
                return new GeolocationBean(source);
            }

            @Override
            public GeolocationBean[] newArray(int size)
            {
                return new GeolocationBean[size];
            }
        };
    }

    /**
     * Its fields are public, so they can be changed directly as well as through the accessors;
     * icon, name, id and describe are parcelled as strings, then type as an int, then followed as
     * a byte.
     */
    public static class Media implements Parcelable, Serializable
    {
        public String icon;
        public String name;
        public String id;
        public String describe;
        public int type;
        public boolean followed;

        public String getIcon()
        {
            return icon;
        }

        public void setIcon(String icon)
        {
            this.icon = icon;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public String getId()
        {
            return id;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public String getDescribe()
        {
            return describe;
        }

        public void setDescribe(String describe)
        {
            this.describe = describe;
        }

        public int getType()
        {
            return type;
        }

        public void setType(int type)
        {
            this.type = type;
        }

        public boolean isFollowed()
        {
            return followed;
        }

        public void setFollowed(boolean followed)
        {
            this.followed = followed;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.icon);
            dest.writeString(this.name);
            dest.writeString(this.id);
            dest.writeString(this.describe);
            dest.writeInt(this.type);
            // The boolean goes out as a byte, 1 for true and 0 for false; the constructor below
            // treats any non-zero byte as true.
            dest.writeByte(this.followed ? (byte) 1 : (byte) 0);
        }

        public Media()
        {
        }

        protected Media(Parcel in)
        {
            // Reads back in exactly the order writeToParcel wrote; a mismatch would shift every
            // later value into the wrong field.
            this.icon = in.readString();
            this.name = in.readString();
            this.id = in.readString();
            this.describe = in.readString();
            this.type = in.readInt();
            this.followed = in.readByte() != 0;
        }

        public static final Creator<Media> CREATOR = new Creator<Media>()
        {
            @Override
            public Media createFromParcel(Parcel source)
            {
                return new Media(source);
            }

            @Override
            public Media[] newArray(int size)
            {
                return new Media[size];
            }
        };
    }

    /**
     * Returns 0 because no field here holds a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the parcelled fields in a fixed order that the protected TopicsBean(Parcel)
     * constructor reads in exactly. A new field must go in at the same position on both sides;
     * otherwise every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.freshnewsId);
        dest.writeInt(this.freshnewsType);
        dest.writeString(this.userId);
        dest.writeString(this.mediaId);
        dest.writeString(this.topicId);
        dest.writeString(this.topicName);
        dest.writeString(this.content);
        dest.writeString(this.relatednewsId);
        dest.writeString(this.relatednewsTitle);
        dest.writeString(this.relatednewsUrl);
        dest.writeString(this.anonymous);
        dest.writeString(this.isPublic);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.detailedAddress);
        dest.writeString(this.imeiNo);
        dest.writeString(this.isAdminSet);
        dest.writeString(this.fileId);
        dest.writeString(this.auditor);
        dest.writeString(this.auditMsg);
        dest.writeString(this.createTime);
        dest.writeString(this.lastModifyTime);
        dest.writeInt(this.upNum);
        dest.writeInt(this.commentNum);
        dest.writeString(this.distance);
        dest.writeString(this.sex);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.url);
        dest.writeString(this.up);
        dest.writeString(this.concernType);
        // writeStringList writes -1 for a null list, so a null fileList comes back as null, not as
        // an empty list; imgs below works the same way.
        dest.writeStringList(this.fileList);
        dest.writeString(this.index);
        // writeParcelable records the class name before Media's own fields, and writes a null
        // marker when media is null, so the reader can restore null; video below is handled the
        // same way.
        dest.writeParcelable(this.media, flags);
        dest.writeString(this.title);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.summary);
        dest.writeStringList(this.imgs);
        dest.writeInt(this.comment_count);
        dest.writeInt(this.up_count);
        dest.writeInt(this.view_count);
        dest.writeString(this.id);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoTime);
        dest.writeString(this.videoImgUrl);
        dest.writeString(this.videoMsg);
        dest.writeString(this.videoCount);
        dest.writeString(this.showType);
        dest.writeString(this.contentType);
        dest.writeString(this.relatednewsType);
        dest.writeString(this.priority);
        // writeValue tags the value with its type, so a null sourceType survives the trip, which a
        // plain writeInt could not do.
        dest.writeValue(this.sourceType);
        dest.writeString(this.status);
        dest.writeString(this.releaseTime);
        dest.writeString(this.countryCode);
        dest.writeString(this.describes);
        dest.writeString(this.siteId);
        dest.writeString(this.auditStatus);
        // This byte must stay the final write, since the constructor reads user_is_up last.
        dest.writeByte(this.user_is_up ? (byte) 1 : (byte) 0);
    }

    /**
     * Field initializers run first, then each parcelled value overwrites its field in
     * writeToParcel's order. Fields never written, such as map, sensorType and category, keep
     * their Java defaults of false or null.
     */
    protected TopicsBean(Parcel in)
    {
        this.freshnewsId = in.readString();
        this.freshnewsType = in.readInt();
        this.userId = in.readString();
        this.mediaId = in.readString();
        this.topicId = in.readString();
        this.topicName = in.readString();
        this.content = in.readString();
        this.relatednewsId = in.readString();
        this.relatednewsTitle = in.readString();
        this.relatednewsUrl = in.readString();
        this.anonymous = in.readString();
        this.isPublic = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.detailedAddress = in.readString();
        this.imeiNo = in.readString();
        this.isAdminSet = in.readString();
        this.fileId = in.readString();
        this.auditor = in.readString();
        this.auditMsg = in.readString();
        this.createTime = in.readString();
        this.lastModifyTime = in.readString();
        this.upNum = in.readInt();
        this.commentNum = in.readInt();
        this.distance = in.readString();
        this.sex = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        this.url = in.readString();
        this.up = in.readString();
        this.concernType = in.readString();
        // createStringArrayList returns null when -1 was written for a null list, and a new
        // ArrayList of the strings otherwise.
        this.fileList = in.createStringArrayList();
        this.index = in.readString();
        // The class loader lets readParcelable find Media's CREATOR from the class name that
        // writeParcelable stored; video is restored the same way two reads later.
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.title = in.readString();
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.summary = in.readString();
        this.imgs = in.createStringArrayList();
        this.comment_count = in.readInt();
        this.up_count = in.readInt();
        this.view_count = in.readInt();
        this.id = in.readString();
        this.videoUrl = in.readString();
        this.videoTime = in.readString();
        this.videoImgUrl = in.readString();
        this.videoMsg = in.readString();
        this.videoCount = in.readString();
        this.showType = in.readString();
        this.contentType = in.readString();
        this.relatednewsType = in.readString();
        this.priority = in.readString();
        // readValue returns Object, so the cast is needed; it yields null when a null sourceType
        // was written.
        this.sourceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.releaseTime = in.readString();
        this.countryCode = in.readString();
        this.describes = in.readString();
        this.siteId = in.readString();
        this.auditStatus = in.readString();
        this.user_is_up = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android looks up by name to rebuild a TopicsBean from a Parcel; newArray
     * only allocates an empty array of the given size.
     */
    public static final Creator<TopicsBean> CREATOR = new Creator<TopicsBean>()
    {
        @Override
        public TopicsBean createFromParcel(Parcel source)
        {
            return new TopicsBean(source);
        }

        @Override
        public TopicsBean[] newArray(int size)
        {
            return new TopicsBean[size];
        }
    };
}
