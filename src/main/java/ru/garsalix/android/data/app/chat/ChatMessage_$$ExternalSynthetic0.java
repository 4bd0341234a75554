/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ru.garsalix.android.data.app.chat;

public class ChatMessage_$$ExternalSynthetic0 {
}
