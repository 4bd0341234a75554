/*
 * Upgrades the stored Realm schema one version at a time, from whatever version a device holds up
 * to the newest, using Realm's dynamic schema API. Each if block handles one version, applies its
 * changes and increments oldVersion, so the blocks fall through in order: a database at version 2
 * runs the steps for 2, 3, 4 and onward in a single call. Most steps first check contains or
 * hasField, so a class or field already present is looked up instead of added again. Some steps
 * walk the existing rows with transform to give a new int or boolean field a starting value other
 * than Realm's default. The class overrides equals and hashCode so that all its instances count as
 * the same migration.
 */
package ru.garsalix.android.data.realm;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import timber.log.Timber;

public class EventMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every change below goes through this one schema object, so a class created in one block
        // can be fetched with get in a later block of the same call.
        RealmSchema schema = realm.getSchema();
        // Version 0 to 1: builds the poll model as the chain Answer, Question, Poll, where each
        // list field needs the class resolved just before it, and then links Poll from Event.
        if (oldVersion == 0) {
            RealmObjectSchema answerSchema = null;
            if (!schema.contains("Answer")) {
                answerSchema = schema.create("Answer")
                        .addField("id", int.class)
                        .addField("answer", String.class)
                        .addField("rate", String.class)
                        .addField("isMyAnswer", boolean.class)
                        .addField("isCorrectAnswer", boolean.class);
            } else {
                // Reusing the existing Answer class still gives the Question list below a target
                // when Answer is already present.
                answerSchema = schema.get("Answer");
            }

            RealmObjectSchema questionSchema = null;
            // The else branch runs both when Question already exists and when answerSchema is
            // null; in the second case get finds no class, questionSchema stays null, and Poll is
            // then not created either.
            if (answerSchema != null && !schema.contains("Question")) {
                questionSchema = schema.create("Question")
                        .addField("id", int.class)
                        .addField("question", String.class)
                        .addField("type", String.class)
                        .addRealmListField("answers", answerSchema);
            } else {
                questionSchema = schema.get("Question");
            }
            RealmObjectSchema pollSchema = null;
            if (questionSchema != null && !schema.contains("Poll")) {
                pollSchema = schema.create("Poll")
                        .addField("id", int.class)
                        .addField("isVoted", boolean.class)
                        .addField("isTest", boolean.class)
                        .addField("name", String.class)
                        .addRealmListField("questions", questionSchema);
            } else {
                pollSchema = schema.get("Poll");
            }

            final RealmObjectSchema eventSchema = schema.get("Event");
            // The poll link is added only when both Poll and Event are present and Event lacks the
            // field; without an Event class this step changes nothing but the version.
            if (pollSchema != null && eventSchema != null && !eventSchema.hasField("poll")) {
                // A single-object link field, so existing events start with no poll attached.
                eventSchema.addRealmObjectField("poll", pollSchema);
            }
            // Bumping the local version lets the next block run in this same call, so a version-0
            // database continues straight into the version-1 step.
            oldVersion++;
        }

        // Version 1 to 2: adds width and height to Event; as primitive int fields they are
        // required, and existing rows read 0 since no transform follows.
        if (oldVersion == 1) {
            RealmObjectSchema eventSchema = schema.get("Event");
            if (eventSchema != null && !eventSchema.hasField("width")) {
                eventSchema.addField("width", int.class);
            }
            if (eventSchema != null && !eventSchema.hasField("height")) {
                eventSchema.addField("height", int.class);
            }

            oldVersion++;
        }

        // Version 2 to 3, the largest step: extends User and Contact, adds detail and video fields
        // to Event, and introduces RealmString, the place classes and PlacesFilter.
        if (oldVersion == 2) {
            RealmObjectSchema userSchema = schema.get("User");

            // Each User field is guarded on its own, so a field that is already present is skipped
            // while the missing ones are still added.
            if (userSchema != null && !userSchema.hasField("newAllergy")) {
                userSchema.addField("newAllergy", String.class);
            }
            if (userSchema != null && !userSchema.hasField("pastDiseases")) {
                userSchema.addField("pastDiseases", String.class);
            }
            if (userSchema != null && !userSchema.hasField("chronicDiseases")) {
                userSchema.addField("chronicDiseases", String.class);
            }
            if (userSchema != null && !userSchema.hasField("medicines")) {
                userSchema.addField("medicines", String.class);
            }
            // A new int field holds 0 on existing rows; the transform then sets every stored User
            // to -1, so existing users carry -1 here rather than 0.
            if (userSchema != null && !userSchema.hasField("newDisability")) {
                userSchema.addField("newDisability", int.class);
                userSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setInt("newDisability", -1);
                    }
                });
            }
            if (userSchema != null && !userSchema.hasField("newBloodGroup")) {
                // Same pattern as newDisability: after the field is added, each existing user is
                // given -1 instead of 0.
                userSchema.addField("newBloodGroup", int.class);
                userSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setInt("newBloodGroup", -1);
                    }
                });
            }
            if (userSchema != null && !userSchema.hasField("rhesusFactor")) {
                // Same pattern again for rhesusFactor, so all three int fields added in this step
                // start at -1 on existing users.
                userSchema.addField("rhesusFactor", int.class);
                userSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setInt("rhesusFactor", -1);
                    }
                });
            }
            if (userSchema != null && !userSchema.hasField("notificationFrom112Contacts")) {
                // A new boolean field reads false on existing rows; the transform switches every
                // stored User to true.
                userSchema.addField("notificationFrom112Contacts", boolean.class);
                userSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setBoolean("notificationFrom112Contacts", true);
                    }
                });
            }
            if (userSchema != null && !userSchema.hasField("userPhotoUrlFromServer")) {
                userSchema.addField("userPhotoUrlFromServer", String.class);
            }

            final RealmObjectSchema contactSchema = schema.get("Contact");
            // Added as a primitive long, so existing contacts read 0 for serverId.
            if (contactSchema != null && !contactSchema.hasField("serverId")) {
                contactSchema.addField("serverId", long.class);
            }

            // RealmString holds a single String in its string field, which lets Event below keep
            // lists of strings as lists of these objects.
            RealmObjectSchema realmStringSchema = null;
            if (!schema.contains("RealmString")) {
                realmStringSchema = schema.create("RealmString")
                        .addField("string", String.class);
            } else {
                realmStringSchema = schema.get("RealmString");
            }

            final RealmObjectSchema eventSchema = schema.get("Event");
            if (eventSchema != null && !eventSchema.hasField("reasonDetail")) {
                eventSchema.addField("reasonDetail", String.class);
            }
            // Each of the three video lists needs RealmString resolved above; on existing events
            // the new lists start empty.
            if (eventSchema != null && realmStringSchema != null && !eventSchema.hasField("videos")) {
                eventSchema.addRealmListField("videos", realmStringSchema);
            }
            if (eventSchema != null && realmStringSchema != null && !eventSchema.hasField("videoPreviewImages")) {
                eventSchema.addRealmListField("videoPreviewImages", realmStringSchema);
            }
            if (eventSchema != null && realmStringSchema != null && !eventSchema.hasField("videoPreviewSmallImages")) {
                eventSchema.addRealmListField("videoPreviewSmallImages", realmStringSchema);
            }

            // PlaceLocation and PlaceWorkingHours are resolved first because Place links to both
            // of them.
            RealmObjectSchema placeLocationSchema = null;
            if (!schema.contains("PlaceLocation")) {
                placeLocationSchema = schema.create("PlaceLocation")
                        .addField("address", String.class)
                        .addField("lat", double.class)
                        .addField("lng", double.class);
            } else {
                placeLocationSchema = schema.get("PlaceLocation");
            }

            RealmObjectSchema placeWorkingHoursSchema = null;
            if (!schema.contains("PlaceWorkingHours")) {
                placeWorkingHoursSchema = schema.create("PlaceWorkingHours")
                        .addField("text", String.class)
                        .addField("monday", String.class)
                        .addField("tuesday", String.class)
                        .addField("wednesday", String.class)
                        .addField("thursday", String.class)
                        .addField("friday", String.class)
                        .addField("saturday", String.class)
                        .addField("sunday", String.class);
            } else {
                placeWorkingHoursSchema = schema.get("PlaceWorkingHours");
            }

            // Place gets its fields only when the location, working-hours and RealmString schemas
            // have all resolved; otherwise the class is left with no fields.
            RealmObjectSchema placeSchema = schema.create("Place");
            if (placeLocationSchema != null && placeWorkingHoursSchema != null && realmStringSchema != null) {
                // The id is the primary key, so from here on at most one Place can hold each id
                // value.
                placeSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("type", String.class)
                        .addField("title", String.class)
                        .addField("description", String.class)
                        .addRealmObjectField("location", placeLocationSchema)
                        .addRealmListField("phones", realmStringSchema)
                        .addRealmObjectField("workingHours", placeWorkingHoursSchema)
                        .addRealmListField("images", realmStringSchema)
                        .addField("distance", float.class);
                // The transform visits each Place row present at this point and sets its id to -1.
                placeSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setLong("id", -1L);
                    }
                });
            }

            RealmObjectSchema placeTypeSchema = null;
            if (!schema.contains("PlaceType")) {
                placeTypeSchema = schema.create("PlaceType")
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("plural", String.class);
            } else {
                placeTypeSchema = schema.get("PlaceType");
            }

            // PlacesFilter is keyed by id and holds a list of PlaceType entries; both fields are
            // added only when PlaceType resolved.
            RealmObjectSchema placesFilterSchema = schema.create("PlacesFilter");
            if (placeTypeSchema != null) {
                placesFilterSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY).addRealmListField("placeTypes", placeTypeSchema);
                placeSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setLong("id", 0);
                    }
                });
            }
            oldVersion++;
        }

        // Version 3 to 4: renaming keeps the stored values under the new field name, whereas
        // removing the field and adding a new one would drop them.
        if (oldVersion == 3) {
            final RealmObjectSchema inquirySchema = schema.get("Inquiry");
            // The old field name starts with a Cyrillic letter
            if (inquirySchema != null && inquirySchema.hasField("\u0441hronicDiseases")) {
                inquirySchema.renameField("\u0441hronicDiseases", "chronicDiseases");
            }
            oldVersion++;
        }

        // Version 4 to 5: adds VehicleParkingFine and the Vehicle class that links to one fine
        // through parkingFine.
        if (oldVersion == 4) {
            RealmObjectSchema vehicleParkingFineSchema = null;
            if (!schema.contains("VehicleParkingFine")) {
                vehicleParkingFineSchema = schema.create("VehicleParkingFine")
                        .addField("name", String.class)
                        .addField("address", String.class)
                        .addField("phone", String.class)
                        .addField("latitude", double.class)
                        .addField("longitude", double.class);
            } else {
                vehicleParkingFineSchema = schema.get("VehicleParkingFine");
            }

            if (!schema.contains("Vehicle")) {
                // Vehicle gets its fields, keyed by id, only when the VehicleParkingFine schema
                // resolved; an existing Vehicle class is left untouched.
                RealmObjectSchema vehicleSchema = schema.create("Vehicle");
                if (vehicleParkingFineSchema != null) {
                    vehicleSchema.addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                            .addField("name", String.class)
                            .addField("isRussian", boolean.class)
                            .addField("number", String.class)
                            .addField("status", String.class)
                            .addField("updateStatusTime", String.class)
                            .addRealmObjectField("parkingFine", vehicleParkingFineSchema)
                            .addField("extraTag", String.class)
                            .addField("isItemSelected", boolean.class);
                    // The transform sets id to 0 on each Vehicle row present at this point.
                    vehicleSchema.transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setLong("id", 0);
                        }
                    });
                }
            }
            oldVersion++;
        }

        // Version 5 to 6: a primitive long field, so existing inquiries read 0 for
        // associatedContactId.
        if (oldVersion == 5) {
            final RealmObjectSchema inquirySchema = schema.get("Inquiry");
            if (inquirySchema != null && !inquirySchema.hasField("associatedContactId")) {
                inquirySchema.addField("associatedContactId", long.class);
            }
            oldVersion++;
        }

        // Version 6 to 7: creates the two chat classes with identical fields, each keyed by id;
        // either one is skipped if it already exists.
        if (oldVersion == 6) {
            if (!schema.contains("ChatMessageRealm")) {
                schema.create("ChatMessageRealm")
                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("type", int.class)
                        .addField("authorType", int.class)
                        .addField("message", String.class)
                        .addField("provider", String.class)
                        .addField("timestamp", long.class)
                        .addField("date", String.class)
                        .addField("time", String.class)
                        .addField("localMessageId", String.class);
            }

            if (!schema.contains("ChatMessageQueueRealm")) {
                schema.create("ChatMessageQueueRealm")
                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("type", int.class)
                        .addField("authorType", int.class)
                        .addField("message", String.class)
                        .addField("provider", String.class)
                        .addField("timestamp", long.class)
                        .addField("date", String.class)
                        .addField("time", String.class)
                        .addField("localMessageId", String.class);
            }
            oldVersion++;
        }

        // Version 7 to 8: EventTypeRef is keyed by a separate primaryKeyId, so the id value is
        // stored as a plain field and the key is assigned on the device by EventTypeRefRepository.
        if (oldVersion == 7) {
            if (!schema.contains("EventTypeRef")) {
                schema.create("EventTypeRef")
                        .addField("primaryKeyId", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("id", long.class)
                        .addField("name", String.class)
                        .addField("isPreModerated", boolean.class);
            }

            // NewEventRealm keeps its content in a single String field, data, alongside creation
            // and last-save times in milliseconds.
            if (!schema.contains("NewEventRealm")) {
                schema.create("NewEventRealm")
                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("data", String.class)
                        .addField("createDateInMillis", long.class)
                        .addField("lastSaveDateInMillis", long.class);
            }

            final RealmObjectSchema userSchema = schema.get("User");
            if (userSchema != null && !userSchema.hasField("isEmployee")) {
                userSchema.addField("isEmployee", boolean.class);
                // Sets the flag to false explicitly on every existing user.
                userSchema.transform(new RealmObjectSchema.Function() {
                    @Override
                    public void apply(DynamicRealmObject obj) {
                        obj.setBoolean("isEmployee", false);
                    }
                });
            }
            oldVersion++;
        }

        // Version 8 to 9: adds the video call history class keyed by id, holding raw times as
        // longs and ready-made display strings.
        if (oldVersion == 8) {
            if (!schema.contains("VideoCallHistoryRealm")) {
                schema.create("VideoCallHistoryRealm")
                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("localItemId", String.class)
                        .addField("operatorId", String.class)
                        .addField("operatorName", String.class)
                        .addField("operatorIp", String.class)
                        .addField("userId", String.class)
                        .addField("userName", String.class)
                        .addField("userIp", String.class)
                        .addField("userPhone", String.class)
                        .addField("startedAt", long.class)
                        .addField("finishedAt", long.class)
                        .addField("duration", long.class)
                        .addField("dateDisplay", String.class)
                        .addField("dateDetailDisplay", String.class)
                        .addField("durationDisplay", String.class)
                        .addField("creationTime", long.class);
            }
            oldVersion++;
        }

        // Version 9 to 10: adds VehicleNewRealm, keyed by id, with its status time both as a long
        // and as a string.
        if (oldVersion == 9) {
            if (!schema.contains("VehicleNewRealm")) {
                // Debug log that records when this step actually creates the class.
                Timber.d("migrate_realm_start oldVersion == 9 create VehicleNewRealm");
                schema.create("VehicleNewRealm")
                        .addField("id", long.class, FieldAttribute.PRIMARY_KEY)
                        .addField("serverIdStr", String.class)
                        .addField("serverId", long.class)
                        .addField("brandId", String.class)
                        .addField("brandName", String.class)
                        .addField("modelId", String.class)
                        .addField("modelName", String.class)
                        .addField("status", String.class)
                        .addField("updateStatusTime", long.class)
                        .addField("updateStatusTimeString", String.class)
                        .addField("vin", String.class)
                        .addField("stateRegistrationPlate", String.class)
                        .addField("registrationCertificate", String.class)
                        .addField("ownerFullName", String.class)
                        .addField("ownerRegistrationAddress", String.class)
                        .addField("detailsDocumentForVehicle", String.class)
                        .addField("isExistInfoAboutVehicleInsurance", boolean.class)
                        .addField("insurer", String.class)
                        .addField("insurancePolicySeriesAndNumber", String.class)
                        .addField("insurancePolicyValidityPeriod", String.class)
                        .addField("insurancePolicyValidityPeriodTimestamp", long.class);
            }
            oldVersion++;
        }

        // Version 10 to 11: no transforms follow, so existing users get null for the two String
        // fields and false for isESIALinked.
        if (oldVersion == 10) {
            final RealmObjectSchema userSchema = schema.get("User");
            if (userSchema != null && !userSchema.hasField("lastName")) {
                userSchema.addField("lastName", String.class);
            }
            if (userSchema != null && !userSchema.hasField("isESIALinked")) {
                userSchema.addField("isESIALinked", boolean.class);
            }
            if (userSchema != null && !userSchema.hasField("birthdayFull")) {
                userSchema.addField("birthdayFull", String.class);
            }
            oldVersion++;
        }

        // Version 11 to 12: adds ownerPhone only when VehicleNewRealm is present.
        if (oldVersion == 11) {
            final RealmObjectSchema vehicleNewSchema = schema.get("VehicleNewRealm");
            if (vehicleNewSchema != null && !vehicleNewSchema.hasField("ownerPhone")) {
                vehicleNewSchema.addField("ownerPhone", String.class);
            }
            oldVersion++;
        }

        // Version 12 to 13: the RealmString variable from the version-2 block is out of scope
        // here, so the class is resolved again; the ternary creates it only when absent, so
        // realmStringSchema is never null.
        if (oldVersion == 12) {
            final RealmObjectSchema realmStringSchema = !schema.contains("RealmString")
                    ? schema.create("RealmString")
                        .addField("string", String.class)
                    : schema.get("RealmString");

            final RealmObjectSchema userSchema = schema.get("User");
            if (userSchema != null && !userSchema.hasField("accesses")) {
                // User gets a list of RealmString entries named accesses, which starts empty on
                // existing users.
                userSchema.addRealmListField("accesses", realmStringSchema);
            }

            final RealmObjectSchema vehicleParkingFineSchema = schema.get("VehicleParkingFine");
            if (vehicleParkingFineSchema != null && !vehicleParkingFineSchema.hasField("reason")) {
                vehicleParkingFineSchema.addField("reason", String.class);
            }

            final RealmObjectSchema vehicleNewSchema = schema.get("VehicleNewRealm");
            if (vehicleNewSchema != null && !vehicleNewSchema.hasField("parkingFine")) {
                // Links each VehicleNewRealm to one VehicleParkingFine through a single-object
                // field.
                vehicleNewSchema.addRealmObjectField("parkingFine", vehicleParkingFineSchema);
            }
        }

    }

    /**
     * Hashing the class object gives every instance the same hash, which matches equals below.
     */
    @Override
    public int hashCode() {
        return EventMigration.class.hashCode();
    }

    /**
     * Any non-null EventMigration equals any other, so Realm configurations that each hold a new
     * instance of this migration still compare equal when Realm checks whether they match.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj != null && obj instanceof EventMigration);
    }
}
