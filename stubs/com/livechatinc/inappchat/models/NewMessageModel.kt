// Stand-in for LiveChat's chat message model (com.livechatinc:inappchat, not served on Maven
// Central); the stand-in chat view never receives a message.
package com.livechatinc.inappchat.models

class NewMessageModel
