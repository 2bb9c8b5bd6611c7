package com.baijiayun.videoplayer.ui._custom

/** The /api/videoProvider/getCommentToken answer: the token video comments are sent with. */
data class CommentToken(
    var comment_token: String? = null,
)
