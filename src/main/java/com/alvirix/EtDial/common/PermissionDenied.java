package com.alvirix.EtDial.common;

/**
 * Thrown by ETAActivity.askForPermissions when a permission is still missing; the permissions are
 * asked for, and the action that needed them is dropped.
 */
public class PermissionDenied extends RuntimeException {
}
