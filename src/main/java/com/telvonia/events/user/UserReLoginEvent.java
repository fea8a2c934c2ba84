package com.telvonia.events.user;

/**
 * Posted when the user must sign in again; subscribers tell it apart by its type.
 */
public class UserReLoginEvent {
}
