/*
 * Holds one topic name, empty by default. A leading "#" marks a topic typed by the user rather
 * than one from the backend.
 */
package com.tormenix.xsb_richEditText.widget

class ForumTopicBean {
    var topicName: String = ""
}
