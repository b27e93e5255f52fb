package di

typealias AppSingletons = common.AppSingletons
