package app.taltavan.data.model

/** What a USER_ACTION chat message asks the streamer to upload again. */
enum class UserActionEnums { PROFILE_PIC_UPLOAD, AGE_PROOF_UPLOAD, AUDITION_VIDEO_UPLOAD }
