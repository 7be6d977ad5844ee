/*
 * Declares an empty final class with no fields or methods of its own.
 */
package app.account;

public final class EmptyHolder {}
