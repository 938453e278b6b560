/*
 * A single database type that joins the feature Database interfaces with a Transacter.
 */
package ru.ralvodex.mozen.persistence;

import com.squareup.sqldelight.Transacter;

/**
 * An object implementing this also satisfies each listed feature interface, so it can be passed
 * wherever any one of them is expected.
 */
public interface Database extends Transacter, 
    ru.ralvodex.mozen.persistence.requisite.Database,
    ru.ralvodex.mozen.persistence.acquiring.Database,
    ru.ralvodex.mozen.persistence.balance.Database,
    ru.ralvodex.mozen.persistence.marketplace.Database,
    ru.ralvodex.mozen.persistence.operationhistory.Database,
    ru.ralvodex.mozen.persistence.cacheregistry.Database,
    ru.ralvodex.mozen.persistence.profile.Database,
    ru.ralvodex.mozen.persistence.support.Database,
    ru.ralvodex.mozen.persistence.parkreferral.Database,
    ru.ralvodex.mozen.persistence.fuel.Database,
    ru.ralvodex.mozen.persistence.individualentr.Database {

}
