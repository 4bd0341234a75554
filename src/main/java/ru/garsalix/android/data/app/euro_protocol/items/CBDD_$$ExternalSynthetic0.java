/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package ru.garsalix.android.data.app.euro_protocol.items;

public class CBDD_$$ExternalSynthetic0 {
}
