/*
 * Carries what a share action needs about either an article or an author. Each constructor fills
 * exactly one of the two nested objects, chosen by isArticle, and leaves the other null. On the
 * author path the article-named arguments are reused: id, title, cover, describe and url become
 * authorId, authorName, authorAvatar, authorDescription and authorUrl, while articleType,
 * articleChannel and checkedStatus are dropped. Article and Author are inner classes, so each
 * instance holds its ShareBean and is serialized together with it.
 */
package com.brameria.haiwainet.framework.widget.share;

import java.io.Serializable;

public class ShareBean implements Serializable {

    /**
     * Fixed so that serialized instances still match this class after a rebuild, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 7369243980822888975L;
    /**
     * 作者
     */
    public Author author;
    /**
     * 文章
     */
    public Article article;

    /**
     * On the article path, Article.checkedStatus is left null.
     */
    public ShareBean(boolean isArticle, int articleType, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel) {
        if (isArticle) {
            this.article = new Article(articleType, articleId, articleTitle, articleCover, articleDescribe, articleUrl, articleChannel);
        } else {
            this.author = new Author(articleId, articleTitle, articleCover, articleDescribe, articleUrl);
        }
    }

    /**
     * Same as the constructor above, but the article also gets checkedStatus; on the author path
     * checkedStatus is ignored.
     */
    public ShareBean(String checkedStatus, boolean isArticle, int articleType, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel) {
        if (isArticle) {
            this.article = new Article(checkedStatus, articleType
                    , articleId, articleTitle, articleCover, articleDescribe
                    , articleUrl, articleChannel);
        } else {
            this.author = new Author(articleId, articleTitle, articleCover, articleDescribe, articleUrl);
        }
    }

    /**
     * Non-static, so an Article can only be created through a ShareBean instance, as both
     * constructors here do.
     */
    public class Article implements Serializable {
        private static final long serialVersionUID = -1760593936427627795L;
        /**
         * 识别状态
         */
        public String checkedStatus;
        /**
         * 文章类型
         */
        public int articleType;
        /**
         * 文章 Id
         */
        public String articleId;
        /**
         * 文章标题
         */
        public String articleTitle;
        /**
         * 文章封面
         */
        public String articleCover;
        /**
         * 文章描述
         */
        public String articleDescribe;
        /**
         * 文章路径
         */
        public String articleUrl;
        /**
         * 文章频道
         */
        public String articleChannel;

        /**
         * Used by the first ShareBean constructor; checkedStatus stays null.
         */
        public Article(int articleType, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel) {
            this.articleType = articleType;
            this.articleId = articleId;
            this.articleTitle = articleTitle;
            this.articleCover = articleCover;
            this.articleDescribe = articleDescribe;
            this.articleUrl = articleUrl;
            this.articleChannel = articleChannel;
        }

        public Article(String checkedStatus, int articleType, String articleId, String articleTitle, String articleCover, String articleDescribe, String articleUrl, String articleChannel) {
            this.checkedStatus = checkedStatus;
            this.articleType = articleType;
            this.articleId = articleId;
            this.articleTitle = articleTitle;
            this.articleCover = articleCover;
            this.articleDescribe = articleDescribe;
            this.articleUrl = articleUrl;
            this.articleChannel = articleChannel;
        }
    }

    /**
     * Built only when isArticle is false, and reachable only through a ShareBean instance.
     */
    public class Author implements Serializable {
        /**
         * 作者 Id
         */
        public String authorId;
        /**
         * 作者
         */
        public String authorName;
        /**
         * 作者头像
         */
        public String authorAvatar;
        /**
         * 作者描述
         */
        public String authorDescription;
        /**
         * 作者路径
         */
        public String authorUrl;

        /**
         * Arguments come in the order id, name, avatar, description, url, matching the positions
         * of articleId through articleUrl in the ShareBean constructors.
         */
        public Author(String authorId, String authorName, String authorAvatar, String authorDescription, String authorUrl) {
            this.authorId = authorId;
            this.authorName = authorName;
            this.authorAvatar = authorAvatar;
            this.authorDescription = authorDescription;
            this.authorUrl = authorUrl;
        }

    }

}
