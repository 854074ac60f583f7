/*
 * Module service registration that has no members of its own.
 */
package com.lanlatra.novel.index.permission

import app.host.service.api.ModuleService

class PermissionModule : ModuleService {
}
