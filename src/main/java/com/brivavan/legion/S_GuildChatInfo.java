package com.brivavan.legion;

/**
 * Reply with the guild's latest chats; its wire form is GuildChat's.
 */
public class S_GuildChatInfo extends GuildChat {
}
