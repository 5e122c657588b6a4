/*
 * Writes user records to an Azure table and reads them back. Upsert moves the work to a background
 * executor. UpsertLocal first calls Setup, which builds the shared static table reference from the
 * connection string in local storage. It then insert-or-merges an entity keyed by the user's
 * email. The UiUpdate result is posted to the callback on the main thread, and a confirmed write
 * also saves the user locally. GetUserInfo reads through the resolver built in the constructor,
 * and it relies on table having been set by an earlier Setup.
 */
package com.selnolio.yorubabible.repository.impl;

import com.selnolio.yorubabible.data.UiUpdate;
import com.selnolio.yorubabible.executor.BackgroundThreadExecutor;
import com.selnolio.yorubabible.executor.MainThreadExecutor;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.model.User;
import com.selnolio.yorubabible.repository.base.IRepositoryCallback;
import com.selnolio.yorubabible.repository.base.IUserRepository;
import com.google.firebase.auth.UserInfo;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.table.CloudTable;
import com.microsoft.azure.storage.table.CloudTableClient;
import com.microsoft.azure.storage.table.DynamicTableEntity;
import com.microsoft.azure.storage.table.EntityProperty;
import com.microsoft.azure.storage.table.EntityResolver;
import com.microsoft.azure.storage.table.TableOperation;
import com.microsoft.azure.storage.table.TableResult;

import java.net.HttpURLConnection;
import java.util.HashMap;

public class TableStorageUserRepository implements IUserRepository{
    /**
     * Both static fields are shared by every instance and are replaced on each Setup call.
     */
    protected static CloudTableClient tableClient;
    protected static CloudTable table;
    protected static final String tableName = "userInfo";
    /**
     * May be null, in which case Upsert still writes but drops the result.
     */
    IRepositoryCallback<User> callback;
    BackgroundThreadExecutor threadExecutor;
    MainThreadExecutor mainThreadExecutor;
    AppStorage localStorage;
    EntityResolver<User> resolver;

    public TableStorageUserRepository(IRepositoryCallback<User> callback, BackgroundThreadExecutor threadExecutor,MainThreadExecutor mainThreadExecutor, AppStorage localStorage){
        this.callback = callback;
        this.threadExecutor = threadExecutor;
        this.mainThreadExecutor = mainThreadExecutor;
        this.localStorage = localStorage;

        // Maps a stored row back to a User, with the row key as email. It expects both Firstname
        // and Lastname properties; if one is absent, get returns null and the call throws.
        resolver = (partitionKey, rowKey, timeStamp, properties, etag) -> {
            User entity = new User();
            entity.setEmail(rowKey);
            entity.setFirstName(properties.get("Firstname").getValueAsString());
            entity.setLastName(properties.get("Lastname").getValueAsString());
            return entity;
        };
    }

    void Setup(){
        try {
            String endpoint = localStorage.getTableStorageConnectionString();

            CloudStorageAccount storageAccount = CloudStorageAccount.parse(endpoint);
            tableClient = storageAccount.createCloudTableClient();

            // Create the table if it doesn't exist.

            table = tableClient.getTableReference(tableName);
            table.createIfNotExists();

        } catch (Exception e) {
            // On failure the static table keeps its previous value (null on first use), so the
            // execute call in UpsertLocal throws and its catch reports the error.
            e.printStackTrace();
        }

    }

    @Override
    public void Upsert(User user) {

        // The network write runs off the calling thread; only the callback is posted to the main
        // thread.
        threadExecutor.execute(()->{
            UiUpdate<User> response = UpsertLocal(user);
            if(callback != null) {
                mainThreadExecutor.post(()->callback.onUpsert(response));
            }

        });

    }

    UiUpdate<User> UpsertLocal(User user){
        UiUpdate<User> response = new UiUpdate<>();

        try {
            // Setup runs on every upsert, so each write parses the connection string and rebuilds
            // the client again.
            Setup();
            DynamicTableEntity entity = new DynamicTableEntity();
            // All users share one fixed partition, and the row key is the email. A second upsert
            // with the same email therefore merges into the same row instead of adding one.
            entity.setPartitionKey("yoruba_bible");
            entity.setRowKey(user.getEmail());
            HashMap<String, EntityProperty> properties = new HashMap<>();
            properties.put("Email", new EntityProperty(user.getEmail()));
            properties.put("Firstname", new EntityProperty(user.getFirstName()));
            properties.put("Lastname", new EntityProperty(user.getLastName()));
            entity.setProperties(properties);

            // Create an operation to insert or merge the user into the table.
            TableOperation insertOrMergeUser = TableOperation.insertOrMerge(entity);
            // Submit the operation to the table service.
            TableResult result = table.execute(insertOrMergeUser);

            // A successful insertOrMerge returns 204 No Content. Any other status counts as
            // failure and sets no error string.
            if (result.getHttpStatusCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                // The user is saved locally only after the table confirms the write.
                if(localStorage != null ) localStorage.saveCurrentUser(user);
                response.setSuccess(true);
                response.setData(user);
            }else{
                response.setSuccess(false);
                response.setData(null);
            }

        }catch (Exception e){
            // Data is left unset here, and the exception message becomes the error string.
            e.printStackTrace();
            response.setSuccess(false);
            response.setErrorString(e.getMessage());
        }
        return response;
    }

    /**
     * Does not call Setup itself, so an Upsert or Setup must already have set the static table.
     */
    UserInfo GetUserInfo(String username){
        try {
            // Retrieve the entity with partition key "yoruba_bible" and the given row key.
            TableOperation retrieveUser =
                    TableOperation.retrieve("yoruba_bible", username, resolver);

            // Submit the operation to the table service.
            TableResult result = table.execute(retrieveUser);

            return (UserInfo) result.getResult();
        }catch (Exception e){
            e.printStackTrace();
            // Rethrown unchecked, so callers get an exception instead of a null result.
            throw new RuntimeException(e);
        }
    }
}
