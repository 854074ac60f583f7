package app.host.service.api

/**
 * 模块对外登记的服务（标记接口），登记在清单的服务 meta-data 中
 */
interface ModuleService
