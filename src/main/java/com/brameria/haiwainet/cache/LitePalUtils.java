/*
 * Caches app data on the device. The channel list is stored as JSON in shared preferences.
 * Newspaper titles, layouts, directories, article details, download markers, news lists and search
 * history are stored as LitePal rows. Callers reach it through a lazily created singleton. For
 * nested beans, the save methods link each child to its parent, save the children, then save the
 * parent. The matching getters load with eager association fetching, so the children come back
 * filled in.
 */
package com.brameria.haiwainet.cache;

import com.google.gson.Gson;
import com.brameria.haiwainet.cache.bean.DownLoadStatus;
import com.brameria.haiwainet.cache.bean.OtherNewsCache;
import com.brameria.haiwainet.cache.bean.RecommendCache;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.ui.home.bean.NewChannelData;
import com.brameria.haiwainet.ui.home.bean.SearchHistoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.CatalogPhotoBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWCatalogPhotoBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWMedias;
import com.brameria.haiwainet.ui.home.bean.newspapers.HWPaperDetailBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.Medias;
import com.brameria.haiwainet.ui.home.bean.newspapers.PaperDetailBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.TitleBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.DirectoryItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutItemBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutItemBean;
import com.brameria.haiwainet.ui.video.response.BaseSearchResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LitePalUtils {

    private static LitePalUtils instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each creating an instance.
     */
    public static LitePalUtils getInstance() {
        if (instance == null) {
            synchronized (LitePalUtils.class) {
                if (instance == null) {
                    instance = new LitePalUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The channel list is written only when there is no current token, so while a token is set
     * this call does nothing.
     */
    public void saveChannel(NewChannelData result) {
        if (UserData.getNowToken() == null) {
            Gson gson = new Gson();
            String str = gson.toJson(result);
            SharedPrefHelper.getInstance(SoftApplication.getInstance()).saveChannel(str);
        }
    }

    /**
     * Any parse failure, such as malformed stored JSON, returns null instead of throwing.
     */
    public NewChannelData getChannel() {
        String string = SharedPrefHelper.getInstance(SoftApplication.getInstance()).getChannel();
        try {
            return new Gson().fromJson(string, NewChannelData.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces all titles tagged HW. Existing HW rows are deleted, then each new bean is tagged HW
     * and saved. The tag keeps these rows apart from the PEOPLE titles in the same table.
     */
    public void saveHWPaperDate(List<TitleBean> result) {
        DataSupport.deleteAll(TitleBean.class, "type = ?", "HW");
        for (TitleBean bean : result) {
            bean.setType("HW");
            bean.save();
        }
    }

    public List<TitleBean> getHWPaperDate() {
        List<TitleBean> data = DataSupport.where("type = ?", "HW").find(TitleBean.class);
        return data;
    }

    /**
     * Same replace-by-tag steps as the HW titles, using the PEOPLE tag.
     */
    public void savePeoplePaperDate(List<TitleBean> result) {
        DataSupport.deleteAll(TitleBean.class, "type = ?", "PEOPLE");
        for (TitleBean bean : result) {
            bean.setType("PEOPLE");
            bean.save();
        }
    }

    public List<TitleBean> getPeoplePaperDate() {
        return DataSupport.where("type = ?", "PEOPLE").find(TitleBean.class);
    }

    /**
     * Each item gets its parent layout set and is saved, then the layout itself is saved. Nothing
     * is deleted first, unlike the title lists.
     */
    public void saveHWPaperLayout(List<HWLayoutBean> result) {
        for (HWLayoutBean layoutBean : result) {
            List<HWLayoutItemBean> items = layoutBean.getItems();
            for (HWLayoutItemBean bean : items) {
                bean.setBean(layoutBean);
                bean.save();
            }
            layoutBean.save();
        }
    }

    public List<HWLayoutBean> getHWPaperLayout(String periodnum) {
        // The true argument asks LitePal for eager loading, so each returned layout has its
        // associated items filled in.
        return DataSupport.where("periodNum = ?", periodnum).find(HWLayoutBean.class, true);
    }

    /**
     * Links and saves each directory item before saving its directory.
     */
    public void saveHWPaperDir(List<HWDirectoryBean> result, String period) {
        for (HWDirectoryBean bean : result) {
            List<HWDirectoryItemBean> items = bean.getItems();
            for (HWDirectoryItemBean item : items) {
                item.setBean(bean);
                item.save();
            }
            bean.save();
        }
    }

    public List<HWDirectoryBean> getHWPaperDir(String periodnum) {
        return DataSupport.where("periodNum = ?", periodnum).find(HWDirectoryBean.class, true);
    }

    /**
     * Photos and media entries are linked back to the detail and saved before the detail row
     * itself.
     */
    public void saveHWDetail(HWPaperDetailBean result) {
        List<HWCatalogPhotoBean> imgall = result.getImgall();
        for (HWCatalogPhotoBean bean : imgall) {
            bean.setDetail(result);
            bean.save();
        }
        List<HWMedias> medias = result.getMedias();
        for (HWMedias media : medias) {
            media.setDetailBean(result);
            media.save();
        }
        result.save();
    }

    public HWPaperDetailBean getHWDetail(String contentId) {
        // Matches on myId and returns the first row, or null when none match. Eager loading fills
        // in the linked photos and media.
        List<HWPaperDetailBean> data = DataSupport.where("myId = ?", contentId).find(HWPaperDetailBean.class, true);
        if (data != null && data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }


    /**
     * People-paper counterpart of saveHWPaperLayout: items are linked to their layout and saved
     * before it.
     */
    public void savePeoplePaperLayout(List<LayoutBean> peoplePaperDateLayout) {
        for (LayoutBean layoutBean : peoplePaperDateLayout) {
            List<LayoutItemBean> items = layoutBean.getItems();
            for (LayoutItemBean bean : items) {
                bean.setBean(layoutBean);
                bean.save();
            }
            layoutBean.save();
        }
    }

    /**
     * Picks the paper name from the flag, rmrbhwb when true and rmrb otherwise, and filters on
     * both period and paper. A query exception is printed and an empty list is returned.
     */
    public List<LayoutBean> getPeoplePaperLayout(String periodNum, Boolean isHwRmrb) {
        List<LayoutBean> data = new ArrayList<>();
        String paper = "rmrb";
        if (isHwRmrb)
            paper = "rmrbhwb";
        try {
            data = DataSupport.where("periodNum = ? and paperName = ?", periodNum, paper).find(LayoutBean.class, true);
        } catch (Exception e) {
            e.printStackTrace();
            data = new ArrayList<>();
        }
        return data;
    }

    public void savePeoplePaperDir(List<DirectoryBean> peoplePaperDateDir) {
        for (DirectoryBean bean : peoplePaperDateDir) {
            List<DirectoryItemBean> items = bean.getItems();
            for (DirectoryItemBean item : items) {
                item.setBean(bean);
                item.save();
            }
            bean.save();
        }
    }

    public List<DirectoryBean> getPeoplePaperDir(String periodNum) {
        return DataSupport.where("periodNum = ?", periodNum).find(DirectoryBean.class, true);
    }

    /**
     * People-paper counterpart of saveHWDetail, with the same child-first save order.
     */
    public void savePeopleDetail(PaperDetailBean result) {
        List<CatalogPhotoBean> imgall = result.getImgall();
        for (CatalogPhotoBean bean : imgall) {
            bean.setDetail(result);
            bean.save();
        }
        List<Medias> medias = result.getMedias();
        for (Medias media : medias) {
            media.setDetailBean(result);
            media.save();
        }
        result.save();
    }

    public PaperDetailBean getPeopleDetail(String contentId) {
        List<PaperDetailBean> data = DataSupport.where("myId = ?", contentId).find(PaperDetailBean.class, true);
        if (data != null && data.size() > 0) {
            return data.get(0);
        } else {
            return null;
        }
    }

    /**
     * A period counts as downloaded when at least one marker row exists for it. Extra markers
     * saved for the same period therefore change nothing.
     */
    public boolean isPaperDownLoaded(String periodnum) {
        List<DownLoadStatus> find = DataSupport.where("periodnum = ?", periodnum).find(DownLoadStatus.class);
        if (find != null && find.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void savePaperDownLoad(String periodnum) {
        DownLoadStatus downLoadStatus = new DownLoadStatus();
        downLoadStatus.setPeriodnum(periodnum);
        downLoadStatus.save();
    }

    /**
     * Keeps a single recommend cache: every existing row is deleted before the new JSON is saved.
     * The time is stored in seconds; for example, 12345678 ms becomes 12345.
     */
    public void saveRecommendCache(String mResponse) {
        List<RecommendCache> caches = DataSupport.findAll(RecommendCache.class);
        if (caches != null && caches.size() > 0) {
            DataSupport.deleteAll(RecommendCache.class);
        }
        RecommendCache recommendCache = new RecommendCache();
        recommendCache.setJsonStr(mResponse);
        recommendCache.setTime(System.currentTimeMillis() / 1000);
        recommendCache.save();
    }

    /**
     * Returns the first cached row, or null when the table is empty.
     */
    public RecommendCache getRecommendCache() {
        List<RecommendCache> caches = DataSupport.findAll(RecommendCache.class);
        if (caches != null && caches.size() > 0) {
            return caches.get(0);
        }
        return null;
    }

    /**
     * Keeps one cache row per category. Rows for catid are removed, then the response is
     * serialized to JSON with Gson and stored with its category and a timestamp in seconds.
     */
    public void saveOtherNewsCache(BaseSearchResponse mResponse, String catid) {
        List<OtherNewsCache> caches = DataSupport.where("catId = ?", catid).find(OtherNewsCache.class);
        if (caches != null && caches.size() > 0) {
            DataSupport.deleteAll(OtherNewsCache.class, "catId = ?", catid);
        }
        OtherNewsCache newsCache = new OtherNewsCache();
        newsCache.setJsonStr(new Gson().toJson(mResponse));
        newsCache.setTime(System.currentTimeMillis() / 1000);
        newsCache.setCatId(catid);
        newsCache.save();
    }

    public OtherNewsCache getOtherNewsCache(String catid) {
        List<OtherNewsCache> caches = DataSupport.where("catId = ?", catid).find(OtherNewsCache.class);
        if (caches != null && caches.size() > 0) {
            return caches.get(0);
        }
        return null;
    }

    /**
     * Reverses the rows in the order they are returned and keeps the first five. For example, with
     * 7 rows the reversed list is cut to its first 5, returned as a subList view.
     */
    public List<SearchHistoryBean> getPlaceHistory() {
        List<SearchHistoryBean> all = DataSupport.findAll(SearchHistoryBean.class);
        if (all != null) {
            Collections.reverse(all);
        }

        if (all != null && all.size() > 5) {
            return all.subList(0, 5);
        }
        return all;
    }

    /**
     * Deleting rows with the same search text first means a repeated search is stored only once,
     * as a new row. After saving, if more than five rows exist, the row with id 1 is deleted.
     */
    public void savePlaceHistory(SearchHistoryBean bean) {
        DataSupport.deleteAll(SearchHistoryBean.class, "searchContent = ?", bean.getSearchContent());
        bean.save();
        int size = DataSupport.findAll(SearchHistoryBean.class).size();
        if (size > 5) {
            DataSupport.delete(SearchHistoryBean.class, 1);
        }
    }

    /**
     * Deletes every row whose search text matches; when nothing matches, nothing is deleted.
     */
    public void deletPlaceHistory(String text) {
        List<SearchHistoryBean> data = DataSupport.where("searchContent = ?", text).find(SearchHistoryBean.class);
        if (data != null && data.size() > 0) {
            for (SearchHistoryBean bean : data) {
                bean.delete();
            }
        }
    }
}
