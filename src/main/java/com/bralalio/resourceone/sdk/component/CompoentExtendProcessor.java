package com.bralalio.resourceone.sdk.component;

import java.util.List;

/**
 * Callback contract for extension code: initialize is expected before the release calls and close
 * after them; the list element type is not fixed here.
 */
public interface CompoentExtendProcessor
{
    /**
     * Notify extended processor to do initialization work.
     *
     * @throws CompoentException
     */
    public void initialize() throws CompoentException;

    /**
     * Notify extended processor that a batch of applications need to be released.
     *
     * @param restoreSources the applications to release
     * @throws CompoentException
     */
    public void releaseApplications(List restoreSources) throws
            CompoentException;

    /**
     * Notify extended processor that a batch of applications need to be unreleased.
     *
     * @param lockedSources the applications to unrelease
     * @throws CompoentException
     */
    public void unreleaseApplications(List lockedSources) throws
            CompoentException;

    /**
     * notify extended object that need to do some cleanup work
     *
     * @throws CompoentException
     */
    public void close() throws CompoentException;

}
