package com.lanlatra.novel.sharebean;

import com.lanlatra.basic.bean.JsonParcelable;

import java.util.List;

/**
 * 书评
 */
public class BookComment extends JsonParcelable {
    private int id;
    private int userId;
    private String nickname;
    private String headImg;
    private String content;
    private float score;
    /** 时间（毫秒） */
    private long updateTime;
    private int replyCount;
    private int likeCount;
    private int totalCount;
    private int displayCount;
    private List<ReplyBean> replies;
    /** 2 为普通评论，可打开回复列表 */
    private int type;
    private long bookId;
    /** 2 审核中，3 审核不通过 */
    private int status;
    /** 本地缓存的点赞标记和点赞数，不序列化 */
    private transient Integer likeFlag;
    private transient Integer cachedLikeCount;
    private transient BookCommentLikeStatus likeStatus;

    public static final Creator<BookComment> CREATOR = new JsonParcelable.Creator<>(BookComment.class);

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getContent() {
        return content;
    }

    public float getScore() {
        return score;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getBookId() {
        return bookId;
    }

    public int getType() {
        return type;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public Integer getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public Integer getCachedLikeCount() {
        return cachedLikeCount;
    }

    public void setCachedLikeCount(int cachedLikeCount) {
        this.cachedLikeCount = cachedLikeCount;
    }

    public BookCommentLikeStatus getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(BookCommentLikeStatus likeStatus) {
        this.likeStatus = likeStatus;
    }

    public List<ReplyBean> getReplies() {
        return replies;
    }

    /**
     * 书评的回复
     */
    public static class ReplyBean {
        private int id;
        private int userId;
        private String nickname;
        private String headImg;
        private String content;
        private long updateTime;
        private int likeCount;
        /** 1 为已点赞 */
        private int likeStatus;
        /** 2 为正常，可再回复 */
        private int status;
        /** 回复的那条回复，直接回复评论时为空 */
        private ReplyBean parent;
        private int parentId;
        /** 排好的显示内容，不序列化 */
        private transient Object tag;

        public int getId() {
            return id;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }

        public int getStatus() {
            return status;
        }

        public ReplyBean getParent() {
            return parent;
        }

        public int getParentId() {
            return parentId;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public int getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public long getUpdateTime() {
            return updateTime;
        }
    }
}
