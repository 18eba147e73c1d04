/*
 * Declares no fields or methods, so decoding JSON into it keeps no values.
 */
package com.peldelia.shout.Model;

public class UserResponse {
}
