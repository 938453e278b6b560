/*
 * Fills a Toothpick module with the storage and network data-source bindings, then binds
 * ErrorConverter.Mapper to a single DomainNetworkErrorMapper instance, so anything injected with
 * that mapper turns API errors into domain errors.
 */
package ru.ralvodex.mozen.repository.core.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.data.network.DataSourceNetworkBindings
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter
import ru.ralvodex.mozen.data.storage.di.DataSourceStorageBindings
import ru.ralvodex.mozen.repository.datamappers.DomainNetworkErrorMapper
import toothpick.config.Module

object RepositoriesCommonBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        DataSourceStorageBindings.configure(module)
        DataSourceNetworkBindings.configure(module)
        module.bind(ErrorConverter.Mapper::class.java).toInstance(DomainNetworkErrorMapper())
    }
}
