/*
 * Defines the Room schema migrations for the unencrypted database, each one a Migration object
 * that moves the schema up one version, from 39 to 55, by running raw SQL on the
 * SupportSQLiteDatabase passed to migrate. Room runs the registered steps in version order when it
 * opens an older file, so each step assumes the schema the step before it left. Most steps either
 * add columns and then delete every row of that table, or drop and recreate a table, so existing
 * rows are thrown away rather than converted. The 53→54 step is the one that copies rows across.
 * Every CREATE statement must match the entity schema Room expects at the target version, or
 * Room's schema validation fails when the database is opened.
 */
package com.talsatro.perfectgym.db.unencrypted

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds a single new table: installationId may be null, and the integer id is the primary key.
 */
val MIGRATION_54_55: Migration = object : Migration(54, 55) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE `DbAppInstallationIdentifier` (`installationId` TEXT, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}

val MIGRATION_53_54: Migration = object : Migration(53, 54) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The temp table repeats the current DbClassesReminder columns in the same order, with
        // names last because 43→44 appended it. The following SELECT * copies by position, so the
        // two lists must line up exactly.
        db.execSQL("CREATE TABLE `DbClassesReminder_temp` (`id` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `clubName` TEXT NOT NULL, `className` TEXT NOT NULL, `clubZone` TEXT, `reminderPeriod` INTEGER NOT NULL, `names` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("INSERT INTO DbClassesReminder_temp SELECT * FROM DbClassesReminder")
        db.execSQL("DROP TABLE DbClassesReminder")
        // The rebuilt table leaves out names and adds the non-null isStandby column. Rebuilding is
        // how this step removes a column, since it only uses CREATE, INSERT and DROP.
        db.execSQL("CREATE TABLE `DbClassesReminder` (`id` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `clubName` TEXT NOT NULL, `className` TEXT NOT NULL, `clubZone` TEXT, `reminderPeriod` INTEGER NOT NULL, `isStandby` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Copies each reminder back through an explicit column list, so names is left behind and
        // every migrated reminder gets isStandby = 0. This keeps the NOT NULL constraint satisfied
        // for old rows.
        db.execSQL(
            """INSERT INTO DbClassesReminder (`id`, `startTime`, `clubName`, `className`, `clubZone`, `reminderPeriod`, `isStandby`)
                    SELECT `id`, `startTime`, `clubName`, `className`, `clubZone`, `reminderPeriod`, 0 FROM DbClassesReminder_temp"""
        )
        // The temp table is dropped only after the copy, so no rows are lost if the steps run in
        // this order.
        db.execSQL("DROP TABLE DbClassesReminder_temp")
    }
}

val MIGRATION_52_53: Migration = object : Migration(52, 53) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // IF EXISTS lets this step succeed on databases that never had the referral table.
        db.execSQL("DROP TABLE IF EXISTS `DbReferral`")
    }
}

val MIGRATION_51_52: Migration = object : Migration(51, 52) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Three nullable text columns are added with a NULL default.
        db.execSQL("ALTER TABLE DbFamilyMember ADD COLUMN `businessNumber` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE DbFamilyMember ADD COLUMN `membershipName` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE DbFamilyMember ADD COLUMN `membershipExpirationDate` TEXT DEFAULT NULL")
        // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, hence
        // DEFAULT 0 for homeClubId.
        db.execSQL("ALTER TABLE DbFamilyMember ADD COLUMN `homeClubId` INT NOT NULL DEFAULT 0")
        // All family members are deleted, so no row keeps the placeholder NULL/0 values from the
        // columns just added.
        db.execSQL("DELETE FROM DbFamilyMember")
    }
}

val MIGRATION_50_51: Migration = object : Migration(50, 51) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // order is quoted with backticks because ORDER is an SQL keyword. The NOT NULL column
        // needs DEFAULT 0 to be added to existing rows.
        db.execSQL("ALTER TABLE DbProductProductCategory ADD COLUMN `order` INTEGER NOT NULL DEFAULT 0")
        // Clears the join table, so rows carrying the default order 0 do not stay.
        db.execSQL("DELETE FROM DbProductProductCategory")
        // Creates the banner table and indexes companyId and timestamp, which matches the index
        // names Room gives these columns.
        db.execSQL("CREATE TABLE `DbBanner` (`id` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `photoUrl` TEXT NOT NULL, `targetUrl` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isEnabled` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX `index_DbBanner_companyId` ON `DbBanner` (`companyId`)")
        db.execSQL("CREATE INDEX `index_DbBanner_timestamp` ON `DbBanner` (`timestamp`)")
        // Each changed table gets its new column and is then emptied, the same add-then-delete
        // pattern as the other steps.
        db.execSQL("ALTER TABLE DbRemoteAccount ADD COLUMN `businessNumber` TEXT DEFAULT NULL")
        db.execSQL("DELETE FROM DbRemoteAccount")
        db.execSQL("ALTER TABLE DbRemoteAccountContract ADD COLUMN `isAdditional` INTEGER NOT NULL DEFAULT 0 ")
        db.execSQL("DELETE FROM DbRemoteAccountContract")
    }
}

val MIGRATION_49_50: Migration = object : Migration(49, 50) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Removes the whole Challenge and Competition table families. IF EXISTS keeps the step
        // from failing on any table that is already absent.
        db.execSQL("DROP TABLE IF EXISTS `DbChallenge`")
        db.execSQL("DROP TABLE IF EXISTS `DbChallengeTrackingService`")
        db.execSQL("DROP TABLE IF EXISTS `DbChallengeJoin`")
        db.execSQL("DROP TABLE IF EXISTS `DbChallengeProgress`")
        db.execSQL("DROP TABLE IF EXISTS `DbChallengeParticipant`")
        db.execSQL("DROP TABLE IF EXISTS `DbChallengeAttendance`")
        db.execSQL("DROP TABLE IF EXISTS `DbCompetition`")
        db.execSQL("DROP TABLE IF EXISTS `DbCompetitionTrackingService`")
        db.execSQL("DROP TABLE IF EXISTS `DbCompetitionJoin`")
        db.execSQL("DROP TABLE IF EXISTS `DbCompetitionProgress`")
        db.execSQL("DROP TABLE IF EXISTS `DbCompetitionParticipant`")
        db.execSQL("DROP TABLE IF EXISTS `DbCompetitionAttendance`")
    }
}

val MIGRATION_48_49: Migration = object : Migration(48, 49) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Drops and recreates the booking table so the nullable standbyPosition column exists.
        // Every existing booking is discarded.
        db.execSQL("DROP TABLE IF EXISTS `DbClassBooking`")
        db.execSQL("CREATE TABLE `DbClassBooking` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `classesId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isStandby` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `accountRelationId` INTEGER, `standbyPosition` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbClassBooking_timestamp on DbClassBooking(timestamp)")
        db.execSQL("CREATE INDEX index_DbClassBooking_companyId on DbClassBooking(classesId)")
    }
}

val MIGRATION_47_48: Migration = object : Migration(47, 48) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Drops both the older dialog-settings table and the prompt table created in 45→46, then
        // recreates the prompt table. In the new table, shouldShowRatingDialog becomes
        // shouldShowRatingPrompt. Dropping first avoids a "table already exists" error from the
        // CREATE.
        db.execSQL("DROP TABLE IF EXISTS `DbRateAppDialogSettings`")
        db.execSQL("DROP TABLE IF EXISTS `DbRateAppPromptSettings`")
        db.execSQL("CREATE TABLE `DbRateAppPromptSettings` (`id` INTEGER NOT NULL, `appInstallTime` TEXT NOT NULL, `nextDialogAppearance` TEXT NOT NULL, `classesBookingsToRating` INTEGER NOT NULL, `shouldShowRatingPrompt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_46_47: Migration = object : Migration(46, 47) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Removes the introduction-settings table that 43→44 created.
        db.execSQL("DROP TABLE IF EXISTS `DbFamilyBookingIntroductionSettings`")
        db.execSQL("CREATE TABLE `DbAccountPrivacySettings` (`id` INTEGER NOT NULL, `showUserClassBookings` INTEGER NOT NULL, `showUserOnPerfectScoreLeaderboard` INTEGER NOT NULL, `showUserOnClubGamesLeaderboards` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_45_46 = object : Migration(45, 46) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Replaces the dialog settings table with DbRateAppPromptSettings. All five columns are
        // NOT NULL, so any row written here must supply every value.
        db.execSQL("DROP TABLE IF EXISTS `DbRateAppDialogSettings`")
        db.execSQL("CREATE TABLE `DbRateAppPromptSettings` (`id` INTEGER NOT NULL, `appInstallTime` TEXT NOT NULL, `nextDialogAppearance` TEXT NOT NULL, `classesBookingsToRating` INTEGER NOT NULL, `shouldShowRatingDialog` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_44_45 = object : Migration(44, 45) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // A plain DROP TABLE with no IF EXISTS makes the migration throw if DbClub is missing. The
        // table is rebuilt with the address columns country to line2, all nullable.
        db.execSQL("DROP TABLE DbClub")
        db.execSQL("CREATE TABLE `DbClub` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `isHidden` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `description` TEXT, `addQrCodeEndLine` INTEGER NOT NULL, `country` TEXT, `city` TEXT, `postalCode` TEXT, `line1` TEXT, `line2` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbClub_timestamp on DbClub(timestamp)")
        db.execSQL("CREATE INDEX index_DbClub_companyId on DbClub(companyId)")
    }
}

val MIGRATION_43_44 = object : Migration(43, 44) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // names is NOT NULL, so it needs the '' default to be added to existing rows. Those rows
        // are then deleted on the next line anyway.
        db.execSQL("ALTER TABLE DbClassesReminder ADD COLUMN names TEXT NOT NULL DEFAULT ''")
        db.execSQL("DELETE FROM DbClassesReminder")
        // The booking table is rebuilt with a nullable accountRelationId, and its old rows are
        // lost.
        db.execSQL("DROP TABLE DbClassBooking")
        db.execSQL("CREATE TABLE `DbClassBooking` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `classesId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isStandby` INTEGER NOT NULL, `isCanceled` INTEGER NOT NULL, `accountRelationId` INTEGER, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbClassBooking_timestamp on DbClassBooking(timestamp)")
        db.execSQL("CREATE INDEX index_DbClassBooking_classesId on DbClassBooking(classesId)")
        // The product table is recreated with the columns it holds at version 44, including
        // availableFor and currencyIso. The drop discards every cached product.
        db.execSQL("DROP TABLE DbProduct")
        db.execSQL("CREATE TABLE `DbProduct` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `type` TEXT NOT NULL, `validityInPeriodSeconds` INTEGER, `validityTrigger` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `isAvailable` INTEGER NOT NULL, `availableFor` TEXT NOT NULL, `value` TEXT NOT NULL, `currencyIso` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbProduct_timestamp on DbProduct(timestamp)")
        db.execSQL("CREATE INDEX index_DbProduct_companyId on DbProduct(companyId)")
        // The settings table starts empty, with showIntroduction stored as a non-null integer
        // flag.
        db.execSQL("CREATE TABLE `DbFamilyBookingIntroductionSettings` (`showIntroduction` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }
}

val MIGRATION_42_43 = object : Migration(42, 43) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Creates the family-member table with only nullable or NOT NULL columns and no defaults.
        // 51→52 later extends this table.
        db.execSQL("CREATE TABLE `DbFamilyMember` (`id` INTEGER NOT NULL, `birthDate` TEXT, `companyId` INTEGER NOT NULL, `dateFrom` TEXT NOT NULL, `dateUntil` TEXT, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `photoUrl` TEXT, `relationType` TEXT NOT NULL, `remoteAccountId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbFamilyMember_timestamp on DbFamilyMember(timestamp)")
        db.execSQL("CREATE INDEX index_DbFamilyMember_companyId on DbFamilyMember(companyId)")
    }
}

val MIGRATION_41_42 = object : Migration(41, 42) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Recreates the classes table with a nullable clubZone and five indexes, startDate among
        // them. Every existing class row is dropped.
        db.execSQL("DROP TABLE DbClasses")
        db.execSQL("CREATE TABLE `DbClasses` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isReservationRequired` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `attendeesCount` INTEGER NOT NULL, `attendeesLimit` INTEGER, `attendeesStandbyLimit` INTEGER NOT NULL, `classesTypeId` INTEGER NOT NULL, `trainerId` INTEGER, `clubId` INTEGER NOT NULL, `companyId` INTEGER NOT NULL, `clubZone` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbClasses_timestamp on DbClasses(timestamp)")
        db.execSQL("CREATE INDEX index_DbClasses_classesTypeId on DbClasses(classesTypeId)")
        db.execSQL("CREATE INDEX index_DbClasses_trainerId on DbClasses(trainerId)")
        db.execSQL("CREATE INDEX index_DbClasses_clubId on DbClasses(clubId)")
        db.execSQL("CREATE INDEX index_DbClasses_startDate on DbClasses(startDate)")
    }
}

val MIGRATION_40_41 = object : Migration(40, 41) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // The NOT NULL availableFor column needs the '' default to be added. All products are then
        // deleted.
        db.execSQL("ALTER TABLE DbProduct ADD COLUMN availableFor TEXT NOT NULL DEFAULT ''")
        db.execSQL("DELETE FROM DbProduct")
        // Adds the product-to-payment-plan link table and indexes only its timestamp.
        db.execSQL("CREATE TABLE `DbProductPaymentPlan` (`id` INTEGER NOT NULL, `paymentPlanId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE INDEX index_DbProductPaymentPlan_timestamp on DbProductPaymentPlan(timestamp)")
    }
}

val MIGRATION_39_40 = object : Migration(39, 40) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // instagramUrl is nullable, so no default is needed. The participants are still cleared on
        // the next line.
        db.execSQL("ALTER TABLE DbClassesParticipant ADD COLUMN instagramUrl TEXT")
        db.execSQL("DELETE FROM DbClassesParticipant")
    }
}
