package com.tormenix.xsb_richEditText.widget

import java.io.Serializable

class ForumTopicBean : Serializable {
    var topicName: String = ""
}
